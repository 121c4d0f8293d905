/*
 * The outer Payload is matched by its own field name, while SerializedName maps the inner like,
 * dislike and updated_at keys onto camelCase fields. The counts are boxed and null when missing.
 */
package fitnessapp.barqapps.models.faqlikedislike;

import com.google.gson.annotations.SerializedName;

/**
 * An FAQ entry's counts after a like or dislike.
 */
public class LikeDislikeResponse {

    private Payload Payload;

    public Payload getPayload() {
        return Payload;
    }

    public static class Payload {

        @SerializedName("like")
        private Integer likeCount;
        @SerializedName("dislike")
        private Integer dislikeCount;
        @SerializedName("updated_at")
        private String updatedAt;

        public Integer getLikeCount() {
            return likeCount;
        }

        public Integer getDislikeCount() {
            return dislikeCount;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }
}
