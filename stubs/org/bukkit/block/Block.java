// Stand-in for the Bukkit API (not Bukkit's code): a block of some material.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() { return type; }
}
