// Stand-in for the Bukkit server API: an entity's value of one attribute.
package org.bukkit.attribute;

public class AttributeInstance {

    private double baseValue;

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double value) { baseValue = value; }
}
