/*
 * Gson fills this class for one entry of the search answer's items list, setting the private
 * fields by reflection and matching field names to JSON keys, so the nesting of id.videoId and
 * snippet.thumbnails.high.url mirrors the answer's shape.
 */
package com.example.player.models;

/**
 * One search result, with the parts of it that the app shows.
 */
public class Item {

    /**
     * A field stays null when the answer lacks its key, and JSON keys with no field, such as kind,
     * are skipped.
     */
    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Id {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet {
        private String title;
        private String description;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        private High high;

        public High getHigh() {
            return high;
        }
    }

    public static class High {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
