/*
 * Pairs an NPC with the index of the command line a player is writing. The settings menu stores
 * one per player in GUIFactory.renamersCommand.
 */
package org.jalvazo.bearvillagers.NpcSystem;

public class WriteAble {

    private int line;
    private NPC npc;

    public WriteAble(int line, NPC npc) {
        this.line = line;
        this.npc = npc;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public NPC getNpc() {
        return npc;
    }

    public void setNpc(NPC npc) {
        this.npc = npc;
    }
}
