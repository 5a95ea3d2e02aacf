/*
 * Builds a 27-slot settings menu for one NPC and routes clicks in it to per-slot buttons. The
 * constructor sizes and titles the inventory from the NPC. It then calls update(), which places
 * each item and registers an anonymous Button subclass for that slot in buttonlist. onClick
 * cancels the click and runs the button whose slot matches. Buttons either change the NPC directly
 * or close the menu and park the player in one of GUIFactory's maps so a typed value can be
 * applied later. commandint records which command line the sign item currently selects.
 */
package org.jalvazo.bearvillagers.GUIS;

import java.util.ArrayList;

import org.jalvazo.bearvillagers.Messages;
import org.jalvazo.bearvillagers.NpcSystem.NPC;
import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.jalvazo.bearvillagers.NpcSystem.WriteAble;
import org.jalvazo.bearvillagers.Tools;
import com.cryptomorin.xseries.XMaterial;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Because the inventory is created with this as its holder, the inventory's getHolder returns this
 * menu.
 */
public class GUI_NpcSetting implements InventoryHolder {

    private NPC npc;
    private int rows;
    private String title;
    private Inventory inventory;
    /**
     * Each slot is registered once, so a click runs at most one button.
     */
    private ArrayList<Button> buttonlist = new ArrayList<>();
    /**
     * The selected entry in the command sign's lore, counted as a lore index. 2 is the first
     * command, and commands.size()+2 is the trailing + entry.
     */
    private int commandint = 2;

    public GUI_NpcSetting(NPC npc) {
        this.npc = npc;
        rows = 3;
        title = npc.getName();
        // 3 rows of 9 give slots 0 to 26. The title is the NPC name when the menu is built, and a
        // later rename does not change it.
        inventory = Bukkit.createInventory(this,rows*9,title);
        update();
    }

    public void onClick(InventoryClickEvent e) {
        // Raw slots 0 to 26 are this menu, and 27 to 52 belong to the player's own inventory in
        // the same view. Clicks on all of these are cancelled.
        if(e.getRawSlot() < 53) {
            e.setCancelled(true);
            for (Button b : buttonlist) {
                if(e.getRawSlot() == b.getSlot()) {
                    b.onClick(e);
                }
            }
        }
    }

    /**
     * Runs once, from the constructor. Calling it again would add a second button for each slot,
     * and both would fire on one click.
     */
    private void update() {
        updateRename();
        updateRenameHologram();
        updateID();
        updateProf();
        updateRemove();
        updateAI();
        updateType();
        updateCommand();
    }

    private void updateCommand() {
        buttonlist.add(new Button(this, 22) {
            @Override
            public void onClick(InventoryClickEvent e) {

                GUI_NpcSetting g = (GUI_NpcSetting) this.getHolder();

                // Shift is tested first because a shift-click also counts as a left or right
                // click, so the later branches would otherwise catch it.
                if(e.getClick().isShiftClick()) {
                    // Moving the selection only redraws the sign; nothing is saved.
                    g.nextCommandInt();
                    g.updateCommandItem();

                }else if(e.getClick().isLeftClick()) {

                    Player p = (Player) e.getWhoClicked();
                    p.closeInventory();
                    Tools.msg(p,Messages.yaml.getString("NPCCommandHelp"));
                    // The line passed on is commandint-2, which is a commands index. With the +
                    // entry selected it equals the command count, e.g. 3 when there are three
                    // commands. The map is keyed by player name, so a newer entry for the same
                    // player replaces the older one.
                    GUIFactory.renamersCommand.put(e.getWhoClicked().getName(),new WriteAble(g.getCommandint()-2, npc));

                } else if(e.getClick().isRightClick()) {

                    // Only a real command can be removed, because the + entry has commandint equal
                    // to size+2. The selection is not moved afterwards, so removing the last
                    // command leaves it on the + entry.
                    if(g.getCommandint() < g.getNpc().getCommands().size()+2) {
                        g.getNpc().removeCommand(g.getCommandint()-2);
                        g.updateCommandItem();
                    }

                }
            }
        });
        updateCommandItem();
    }

    public void updateCommandItem() {
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("NPCCommandLore"));

        // Lore already holds entries at indices 0 and 1, so command i-2 lands at lore index i and
        // can be compared with commandint directly.
        for (int i = 2; i < npc.getCommands().size()+2; i++) {

            String cmd = "&7" + npc.getCommands().get(i-2);
            if(commandint == i) {
                cmd = "&a" + npc.getCommands().get(i - 2);
            }

            lore.add(i,cmd);
        }
        // The + goes after the commands. For example, with two commands lore has four entries, and
        // + is highlighted when commandint is 4.
        if(commandint == lore.size()) lore.add(lore.size(),"&a&l+"); else  lore.add(lore.size(),"&7&l+");


        inventory.setItem(22,Tools.createGuiItem(XMaterial.OAK_SIGN,1,Messages.yaml.getString("NPCCommands"), Tools.formatString(lore)));
    }


    private void updateType() {

        //1.14 and over
        if(XMaterial.supports(14)) {
            // Slot 14 gets a button only on 1.14 and newer.
            buttonlist.add(new Button(this, 14) {
                @Override
                public void onClick(InventoryClickEvent e) {
                    NPC npc = ((GUI_NpcSetting) this.getHolder()).getNpc();
                    Villager.Type[] vals = Villager.Type.values();
                    // Moves to the next Villager.Type by ordinal and wraps from the last back to
                    // the first. valueOf needs the stored type to be an exact constant name.
                    npc.setType(vals[(Villager.Type.valueOf(npc.getType()).ordinal() + 1) % vals.length].name());
                    ((GUI_NpcSetting) this.getHolder()).updateTypeItem();
                }
            });

            ArrayList<String> lore = new ArrayList<>();
            lore.add("");
            lore.add(Messages.yaml.getString("NPCTypeLore"));
            lore.add("&d" + npc.getType());
            inventory.setItem(14, Tools.createGuiItem(XMaterial.COMPASS, 1, Messages.yaml.getString("NPCTypeName"), lore));
        //below 1.14
        }else{
            // Below 1.14 no button is registered, so a click on this barrier is only cancelled.
            inventory.setItem(14, Tools.createGuiItem(XMaterial.BARRIER, 1, Messages.yaml.getString("NotInYourVersion"), null));
        }
    }

    public void updateTypeItem() {
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("NPCTypeLore"));
        lore.add("&d" + npc.getType());
        inventory.setItem(14,Tools.createGuiItem(XMaterial.COMPASS,1,Messages.yaml.getString("NPCTypeName"), lore));
    }


    private void updateAI() {
        buttonlist.add(new Button(this, 12) {
            @Override
            public void onClick(InventoryClickEvent e) {
                NPC npc = ((GUI_NpcSetting)this.getHolder()).getNpc();
                // The AI item's lore shows no on/off state, so nothing is redrawn after the
                // toggle.
                npc.setAi(!npc.isAi());
            }
        });

        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("NPCAILore"));
        inventory.setItem(12, Tools.createGuiItem(XMaterial.RED_TULIP,1,Messages.yaml.getString("NPCAIName"), lore));

    }

    private void updateRenameHologram() {
        buttonlist.add(new Button(this, 13) {
            @Override
            public void onClick(InventoryClickEvent e) {
                if(e.getWhoClicked() instanceof Player) {
                    Player p = (Player) e.getWhoClicked();
                    p.closeInventory();
                    // The map is keyed by player name, so a second pending hologram rename by the
                    // same player replaces the first.
                    GUIFactory.renamersHologram.put(p.getName(),((GUI_NpcSetting)this.getHolder()).getNpc());
                    Tools.msg(p, Messages.yaml.getString("RenameHologramNpcMessage"));
                }
            }
        });


        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("RenameHologramNpcItemLore"));
        inventory.setItem(13, Tools.createGuiItem(XMaterial.NAME_TAG,1,Messages.yaml.getString("RenameHologramNpcItemName"), lore));
    }

    private void updateRemove() {
        buttonlist.add(new Button(this, 8) {
            @Override
            public void onClick(InventoryClickEvent e) {
                if(e.getWhoClicked() instanceof  Player) {
                    Player p = (Player) e.getWhoClicked();
                    p.closeInventory();
                    // Deletes the NPC's file, villager and hologram, and drops it from
                    // NPCFactory.npclist.
                    NPCFactory.removeNPC(((GUI_NpcSetting)this.getHolder()).getNpc());
                    Tools.msg(p, Messages.yaml.getString("RemoveNpcMessage"));

                }
            }
        });

        inventory.setItem(8,Tools.createGuiItem(XMaterial.BARRIER,1,Messages.yaml.getString("RemoveNpcName"), null));
    }

    private void updateID() {
        // Display only: no button is registered for slot 0.
        inventory.setItem(0, Tools.createGuiItem(XMaterial.OAK_SIGN, 1, "&7ID: &a" + npc.getId(),null));
    }


    private void updateRename() {
        buttonlist.add(new Button(this, 11) {
            @Override
            public void onClick(InventoryClickEvent e) {
                if(e.getWhoClicked() instanceof Player) {
                    Player p = (Player) e.getWhoClicked();
                    p.closeInventory();
                    GUIFactory.renamers.put(p.getName(),((GUI_NpcSetting)this.getHolder()).getNpc());
                    Tools.msg(p, Messages.yaml.getString("RenameNpcMessage"));
                }
            }
        });


        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("RenameNpcItemLore"));
        inventory.setItem(11, Tools.createGuiItem(XMaterial.NAME_TAG,1,Messages.yaml.getString("RenameNpcItemName"), lore));
    }

    private void updateProf() {
        buttonlist.add(new Button(this, 15) {
            @Override
            public void onClick(InventoryClickEvent e) {
                NPC npc = ((GUI_NpcSetting)this.getHolder()).getNpc();
                Villager.Profession[] vals = Villager.Profession.values();

                //skip professions the villager rejects
                try {
                    // Each attempt steps further ahead from the NPC's current profession, and the
                    // modulo wraps the index past the end of the list.
                    npc.setProf(vals[(npc.getProf().ordinal() + 1) % vals.length]);
                }catch (IllegalArgumentException iae) {
                    try {
                        npc.setProf(vals[(npc.getProf().ordinal() + 2) % vals.length]);
                    }catch (IllegalArgumentException iae2) {
                        try {
                            npc.setProf(vals[(npc.getProf().ordinal() + 3) % vals.length]);
                        }catch (IllegalArgumentException iae3) {
                            try {
                                npc.setProf(vals[(npc.getProf().ordinal() + 4) % vals.length]);
                            }catch (IllegalArgumentException iae4) {
                                npc.setProf(vals[(npc.getProf().ordinal() + 1) % vals.length]);
                            }
                        }
                    }
                }

                ((GUI_NpcSetting)this.getHolder()).updateProfItem();
            }
        });

        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("NPCProfessionChangeItemLore"));
        lore.add("&d" + npc.getProf().name());
        inventory.setItem(15, Tools.createGuiItem(XMaterial.IRON_PICKAXE,1,Messages.yaml.getString("NPCProfessionChangeItemName"), lore));
    }

    public void updateProfItem() {
        ArrayList<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Messages.yaml.getString("NPCProfessionChangeItemLore"));
        lore.add("&d" + npc.getProf().name());
        inventory.setItem(15, Tools.createGuiItem(XMaterial.IRON_PICKAXE,1,Messages.yaml.getString("NPCProfessionChangeItemName"), lore));
    }



    public int getCommandint() {
        return commandint;
    }

    public void setCommandint(int commandint) {
        this.commandint = commandint;
    }
    /**
     * Cycles 2, 3, … up to commands.size()+2 (the + entry) and then back to 2. With no commands it
     * stays on 2, which is then the + entry.
     */
    public void nextCommandInt() {
        if(commandint + 1 > npc.getCommands().size() + 2) {
            commandint = 2;
        }else {
            commandint = commandint + 1;
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public NPC getNpc() {
        return npc;
    }
}
