/*
 * The question list is read from the reply field named Payload and stays null when the reply lacks
 * it, so check it before iterating. created_at is kept as the raw string and is not parsed.
 */
package fitnessapp.barqapps.models.faq;

import java.util.List;

/**
 * The FAQ: each entry has its question, answer and date ("yyyy-MM-dd hh:mm:ss").
 */
public class Catagories {

    private List<Question> Payload;

    public List<Question> getPayload() {
        return Payload;
    }

    public static class Question {

        private int id;
        private String question;
        private String answer;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public String getCreatedAt() {
            return created_at;
        }
    }
}
