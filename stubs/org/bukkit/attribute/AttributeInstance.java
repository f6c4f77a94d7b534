// Stand-in for the Bukkit API (not Bukkit's code): one attribute's base value.
package org.bukkit.attribute;

public class AttributeInstance {
    private double base;

    public AttributeInstance(double base) {
        this.base = base;
    }

    public double getBaseValue() { return base; }

    public void setBaseValue(double value) { base = value; }
}
