/*
 * Holds one entry's id, title and summary, together with the ItemMoreView it belongs to.
 */
package com.mellerex.videocon.view;

final class MoreItem {
    final ItemMoreView owner;
    int itemId;
    String title;
    String summary;

    MoreItem(ItemMoreView owner, int itemId, String title, String summary) {
        this.owner = owner;
        this.itemId = itemId;
        this.title = title;
        this.summary = summary;
    }
}
