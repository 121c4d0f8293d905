/*
 * Fields are matched to reply keys by their own snake_case names and exposed through camelCase
 * getters. Lists and strings stay null when a key is missing.
 */
package fitnessapp.barqapps.models.detailvideos;

import java.util.List;

/**
 * One video in full: where it plays, its texts, hashtags and related videos.
 */
public class Payload {

    private int id;
    private String title;
    private String url;
    private String views;
    /**
     * Kept as the server's string; nothing here parses it as a date.
     */
    private String created_at;
    private String descriptions;
    private List<Keyword> keyword;
    private List<RelatedVideo> related_video;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getViews() {
        return views;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public List<Keyword> getKeyword() {
        return keyword;
    }

    public List<RelatedVideo> getRelatedVideo() {
        return related_video;
    }

    /**
     * A hashtag entry: only its title text is read.
     */
    public static class Keyword {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
