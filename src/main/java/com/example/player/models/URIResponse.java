package com.example.player.models;

import java.util.List;

/**
 * One page of a YouTube Data API search answer.
 */
public class URIResponse {

    /**
     * This is absent from the last page, so it is null there.
     */
    private String nextPageToken;
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
