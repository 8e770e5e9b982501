/*
 * Hands inventory clicks to KitEditorMenu.handleClick only when the open view's title equals the
 * plain text component "Kit Editor".
 */
package com.valmeren.plugin.editor;

import com.valmeren.plugin.ValmeRen;

import net.kyori.adventure.text.Component;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Passes clicks in the "Kit Editor" view to the kit editor menu.
 */
public class KitEditorListener implements Listener {
    private static final Component KIT_EDITOR_TITLE = Component.text("Kit Editor");

    private final KitEditorMenu kitEditorMenu;

    public KitEditorListener(ValmeRen plugin, KitEditorMenu kitEditorMenu) {
        this.kitEditorMenu = kitEditorMenu;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // Adventure compares style and children as well as text, so a title with colour or
        // decoration would not match and its clicks would not reach the editor.
        if (KIT_EDITOR_TITLE.equals(event.getView().title())) {
            kitEditorMenu.handleClick(event);
        }
    }
}
