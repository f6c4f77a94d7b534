/*
 * Builds the plugin's fixed menu icons and props as ItemStacks and keeps them in public static
 * fields, along with a table of weapon materials. The lore shows the icons are for choosing
 * ability stats, race and class, and for yes/no answers. init() must run before any field is read,
 * because each field starts null and is assigned only by its own private builder. Each builder
 * creates a stack, edits its meta (a SkullMeta for player heads, a plain ItemMeta otherwise),
 * writes the meta back and stores the result. The builders share nothing but the fields they
 * assign, so their order inside init() does not matter.
 */
package com.dorsaren.dd.items;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class items {
    /**
     * Each of these 37 fields is assigned by exactly one builder below. Calling init() again
     * replaces every field with a newly built ItemStack instead of changing the old one.
     */
    public static ItemStack ebeer, ebottle, Dice6, Dice24, Add, Remove, Str, Dex, Con, Int, Wis, Cha,
            Points, lck, Modifier1, Modifier2, Modifier3, Total, Modifier, Confirm, Zero, TotalZero,
            Reset, Human, Orc, Elf, Tiefling, Halfling, HalfOrc, Dwarf, yes, no, Fox, Dolphin,
            Silverfish, Fighter, Monk;
    /**
     * Twelve materials, an axe and a sword for each of six tiers from wooden to netherite. Adding
     * or removing one changes the length that maxx currently matches.
     */
    public static Material[] weapons = {Material.DIAMOND_AXE, Material.DIAMOND_SWORD, Material.IRON_AXE, Material.IRON_SWORD, Material.GOLDEN_AXE,
            Material.GOLDEN_SWORD, Material.STONE_AXE, Material.STONE_SWORD, Material.WOODEN_AXE, Material.WOODEN_SWORD, Material.NETHERITE_AXE, Material.NETHERITE_SWORD};
    /**
     * Holds 12, the same as weapons.length, but it is a separate mutable value and does not follow
     * changes to the array.
     */
    public static int maxx = 12;

    /**
     * Calls each of the 37 builders once. A new field needs both a builder and a call here, or it
     * stays null for every reader.
     */
    public static void init(){

        createebeer();
        createemptybottle();
        createdice6();
        createdice24();
        str();
        dex();
        Con();
        Int();
        Wis();
        Cha();
        add();
        remove();
        points();
        total();
        modifiers();
        Lck();
        modifiers1();
        modifiers2();
        modifiers3();
        zero();
        totalZero();
        confirm();
        reset();
        elf();
        halfling();
        halforc();
        Human();
        dwarf();
        orc();
        tiefling();
        yes();
        no();
        fox();
        dolphin();
        silverfish();
        fighter();
        monk();

    }

    /**
     * Honey bottle named and lored as an enchanted beer. The enchantment is only there for its
     * visual glint.
     */
    private static void createebeer(){
        ItemStack item = new ItemStack(Material.HONEY_BOTTLE, 1);
        // Bukkit hands out a copy of the meta, so none of the edits below reach the item until
        // setItemMeta runs.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§dEnchanted §bbeer");
        List<String> lore = new ArrayList<String>();
        lore.add("§6A mysterious enchanted brew");
        meta.setLore(lore);
        // Piercing at level 1 is within that enchantment's maximum, so passing false for the
        // level-restriction bypass still accepts it. Any enchantment would give the glow.
        meta.addEnchant(Enchantment.PIERCING, 1, false);
        // Keeps the enchantment line out of the tooltip, so only the glint shows.
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        // Without this write-back the stack would keep its default name, lore and no glint.
        item.setItemMeta(meta);
        ebeer = item;



    }

    /**
     * Same recipe as createebeer, applied to a glass bottle: a display name, one lore line, and a
     * hidden level-1 enchantment for the glint.
     */
    private static void createemptybottle(){
        ItemStack item = new ItemStack(Material.GLASS_BOTTLE, 1);
        ItemMeta meta =item.getItemMeta();
        meta.setDisplayName("§dEnchanted §bglass bottle");
        List<String> lore = new ArrayList<String>();
        lore.add("§6A mysterious enchanted bottle");
        meta.setLore(lore);
        meta.addEnchant(Enchantment.PIERCING, 1, false);
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        item.setItemMeta(meta);
        ebottle=item;}

    /**
     * Player-head icon whose texture comes from the profile named in setOwner. The name and lore
     * mark it as the six-sided die.
     */
    private static void createdice6(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§6A dice with 6 sides");
        // The cast works because a PLAYER_HEAD stack's meta is a SkullMeta. Using this cast on
        // another material would throw ClassCastException.
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("DiceSkin");
        smeta.setDisplayName("§fDice 6");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Dice6=item;}

    /**
     * Uses the same head owner as Dice6, so the two look alike. Only the display name and the lore
     * line tell them apart.
     */
    private static void createdice24(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§6A dice with 24 sides");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("DiceSkin");
        smeta.setDisplayName("§fDice 24");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Dice24=item;}

    /**
     * Head icon with no lore. Only the owner texture and the bold green name separate it from
     * Remove.
     */
    private static void add(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta smeta = (SkullMeta) item.getItemMeta();
        smeta.setOwner("MHF_ArrowUp");
        smeta.setDisplayName("§a§lADD");
        item.setItemMeta(smeta);
        Add=item;}
    /**
     * Mirror of add(), with a different owner and a bold red name.
     */
    private static void remove(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("MHF_ArrowDown");
        smeta.setDisplayName("§c§lREMOVE");
        item.setItemMeta(smeta);
        Remove=item;}
    /**
     * Each of the six stat icons is built the same way with a stack size of 8, which the inventory
     * draws as a count on the icon. Each display name keeps a space after its colour code, so any
     * match on the name has to include that space.
     */
    private static void str(){
        ItemStack item = new ItemStack(Material.IRON_SWORD,8);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§c Strength");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 It determines your athleticism and body power");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Str=item;}
    private static void dex(){
        ItemStack item = new ItemStack(Material.FEATHER, 8);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§f Dexterity");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 It determines your physical agility, reflex, balance and poise");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Dex=item;}
    private static void Con(){
        ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE, 8);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§a Constitution");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 It determines your health, stamina and vital force");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Con=item;}
    /**
     * The only stat whose description runs to two lore entries, because each list entry becomes
     * one tooltip line.
     */
    private static void Int(){
        ItemStack item = new ItemStack(Material.BLAZE_ROD, 8);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§d Intelligence");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 It determines your mental acuity");
        lore.add("§5 information recall and analytical skills");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Int=item;}
    private static void Wis(){
        ItemStack item = new ItemStack(Material.BOOKSHELF, 8);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§9 Wisdom");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 It determines your awareness, intuition and insight");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Wis=item;}
    private static void Cha(){
        ItemStack item = new ItemStack(Material.POPPY, 8);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§6 Charisma");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 It determines your confidence, eloquence and leadership");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Cha=item;}
    /**
     * Unlike the six stats, this icon has a stack size of 1. Its three lore lines describe the
     * bonus for one, two and three points.
     */
    private static void Lck(){
        ItemStack item = new ItemStack(Material.GOLD_NUGGET,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§e Luck");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 one point will let you add +1 to all rolls");
        lore.add("§5 two points will let you add a 1d4 to all rolls ");
        lore.add("§5 three points will let you add a 1d6 to all rolls");
        meta.setLore(lore);
        item.setItemMeta(meta);
        lck=item;}
    /**
     * Uses the BoardSkin head with a bold red name. Zero carries the same lore but uses a
     * different skin and a name without bold.
     */
    private static void points(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5How many points it's costing you");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("BoardSkin");
        smeta.setDisplayName("§c§lPoints");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Points=item;}
    /**
     * Its lore is word for word the same as TotalZero's. Only the skin and the bold name differ.
     */
    private static void total(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5You must spend 27 points");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("BoardSkin");
        smeta.setDisplayName("§c§lTotal");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Total=item;}
    /**
     * The four modifier heads share BoardSkin and identical lore. Only the display name varies,
     * and the digit in a field's name is one more than the value shown: Modifier shows -1,
     * Modifier1 +0, Modifier2 +1 and Modifier3 +2.
     */
    private static void modifiers(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5How many points it adds on your final roll");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("BoardSkin");
        smeta.setDisplayName("§c§l-1");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Modifier=item;}
    private static void modifiers1(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5How many points it adds on your final roll");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("BoardSkin");
        smeta.setDisplayName("§c§l+0");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Modifier1=item;}
    private static void modifiers2(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5How many points it adds on your final roll");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("BoardSkin");
        smeta.setDisplayName("§c§l+1");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Modifier2=item;}
    private static void modifiers3(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5How many points it adds on your final roll");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("BoardSkin");
        smeta.setDisplayName("§c§l+2");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Modifier3=item;}
    /**
     * Zero and TotalZero use the counter skin and both take the display name "§cPoints". They are
     * told apart only by their lore, and by which field holds them.
     */
    private static void zero(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5How many points it's costing you");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        // CounterSkin is the only difference between this head and the BoardSkin heads for Points
        // and Total. The name here also drops the bold code those two use.
        smeta.setOwner("CounterSkin");
        smeta.setDisplayName("§cPoints");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Zero=item;}
    private static void totalZero(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You must spend 27 points");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("CounterSkin");
        smeta.setDisplayName("§cPoints");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        TotalZero=item;}
    /**
     * Emerald block with two lore lines. The second is in red and warns that the choice is final.
     */
    private static void confirm(){
        ItemStack item = new ItemStack(Material.EMERALD_BLOCK,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§a Confirm");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 CONFIRM YOUR DECISION");
        lore.add("§c AFTER CONFIRMING YOU CAN'T GO BACK");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Confirm=item;}
    /**
     * Barrier icon whose lore says it resets all points spent.
     */
    private static void reset(){
        ItemStack item = new ItemStack(Material.BARRIER,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§c Reset");
        List <String> lore= new ArrayList<String>();
        lore.add("§5 Reset all the points used");
        meta.setLore(lore);
        item.setItemMeta(meta);
        Reset=item;}
    /**
     * The only race head that grants its three points freely. The other races fix a two-and-one
     * split between named stats in their lore.
     */
    private static void Human(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You get three points to use in any stat");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("HumanSkin");
        smeta.setDisplayName("§fHuman");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Human=item;}
    private static void elf(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Dexterity");
        lore.add("§5 and one point in Wisdom");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("ElfSkin");
        smeta.setDisplayName("§2Elf");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Elf=item;
    }
    /**
     * The lore matches halforc() line for line. The two differ only in head owner and display
     * name.
     */
    private static void orc(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Strength");
        lore.add("§5 and one point in Constitution");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("OrcSkin");
        smeta.setDisplayName("§cOrc");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Orc=item;    }
    /**
     * Mirrors orc()'s split with the stats swapped: two points in Constitution and one in
     * Strength.
     */
    private static void dwarf(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Constitution");
        lore.add("§5 and one point in Strength");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("DwarfSkin");
        // The only race name with a space after the colour code, so a lookup by display name must
        // include that space.
        smeta.setDisplayName("§7 Dwarf");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Dwarf=item;    }
    /**
     * Lore grants two points in Charisma and one in Intelligence.
     */
    private static void tiefling(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Charisma");
        lore.add("§5 and one point in Intelligence");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("TieflingSkin");
        smeta.setDisplayName("§dTiefling");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Tiefling=item;
    }
    /**
     * The only race whose lore grants a point in Luck instead of one of the six stats.
     */
    private static void halfling(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Dexterity");
        lore.add("§5 and one point in Luck");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("HalflingSkin");
        smeta.setDisplayName("§bHalfling");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Halfling=item;    }
    /**
     * Same lore as Orc, with the HalfOrcSkin owner and a different coloured name.
     */
    private static void halforc(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Strength");
        lore.add("§5 and one point in Constitution");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("HalfOrcSkin");
        smeta.setDisplayName("§eHalf-Orc");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        HalfOrc=item;    }

    /**
     * Plain green wool with only a display name and no lore. no() builds its red counterpart the
     * same way.
     */
    private static void yes(){
        ItemStack item = new ItemStack(Material.GREEN_WOOL,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§a YES");
        item.setItemMeta(meta);
        yes=item;    }

    /**
     * Red wool answer paired with yes(). It is distinguished by material and name only.
     */
    private static void no(){
        ItemStack item = new ItemStack(Material.RED_WOOL,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§c NO");
        item.setItemMeta(meta);
        no=item;    }
    /**
     * Fox and Dolphin carry identical lore, two points in Dexterity and one in Intelligence. Each
     * has its own skin and name.
     */
    private static void fox(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Dexterity");
        lore.add("§5 and one point in Intelligence");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("FoxSkin");
        smeta.setDisplayName("§2Fox");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Fox=item;    }
    /**
     * Same lore as fox(). Only the owner, the colour and the name change.
     */
    private static void dolphin(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Dexterity");
        lore.add("§5 and one point in Intelligence");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("DolphinSkin");
        smeta.setDisplayName("§bDolphin");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Dolphin=item;    }
    /**
     * Lore grants two points in Wisdom and one in Constitution.
     */
    private static void silverfish(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        lore.add("§5You get two points in Wisdom");
        lore.add("§5 and one point in constitution");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("SilverfishSkin");
        smeta.setDisplayName("§7Silverfish");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Silverfish=item;    }
    /**
     * Class heads for the class menu; the lore names the hit die that settingClassMenu stores.
     */
    private static void fighter(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        // The d10 is only lore text on the icon. No number is stored in the item's data, so
        // anything that needs the die size must get it elsewhere.
        lore.add("§5Your hit die is a d10");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("FighterSkin");
        smeta.setDisplayName("§cFighter");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Fighter=item;    }
    private static void monk(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
        List<String> lore= new ArrayList<String>();
        // Lore says d8, against Fighter's d10. Otherwise this head is built exactly like the
        // Fighter icon, apart from owner and name.
        lore.add("§5Your hit die is a d8");
        SkullMeta smeta =(SkullMeta) item.getItemMeta();
        smeta.setOwner("MonkSkin");
        smeta.setDisplayName("§eMonk");
        smeta.setLore(lore);
        item.setItemMeta(smeta);
        Monk=item;    }
}
