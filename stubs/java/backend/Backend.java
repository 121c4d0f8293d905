// Stand-in for the app's JSON backend (the real server can't be had here): a small working
// replacement on the JDK's HTTP server. Its state lives in memory, seeded from stubs/backend.json.
// It serves both Retrofit clients' paths (/dev-api/..., /fitness24-dev-api/...), the operator's
// number check and unsubscribe, and the media it names. Premium is a purchase check: no coupon,
// receipt or number is valid unless a test registers it first.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Backend {

    private static final String EXPIRED = "Your subscription is expired";
    private final HttpServer server;
    private final JsonObject seed;
    private final Map<Integer, JsonObject> videos = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<Integer, JsonObject> plans = new HashMap<>();
    private final Map<String, JsonObject> challenges = new HashMap<>();
    private final Set<String> coupons = new HashSet<>();
    private final Set<String> receipts = new HashSet<>();
    private final Set<String> subscribedNumbers = new HashSet<>();
    public final List<Map<String, String>> contactMessages = new ArrayList<>();
    private int nextId = 100;
    private String minAppVersion = "";
    private String base;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement v : seed.getAsJsonArray("videos")) {
            videos.put(v.getAsJsonObject().get("id").getAsInt(), v.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + backend.port() + " (run the app with -Dapi.host=http://127.0.0.1:" + backend.port() + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The push token last stored for this user. */
    public synchronized String deviceToken(String userId) {
        JsonObject user = findUser("id", userId);
        return user == null ? null : str(user, "device_token");
    }

    /** The FAQ entry as it now stands, with its like and dislike counts. */
    public synchronized JsonObject question(int id) {
        for (JsonElement e : seed.getAsJsonArray("faq")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A test's own call: makes this coupon code valid once. */
    public synchronized void registerCoupon(String code) {
        coupons.add(code);
    }

    /** A test's own call: makes this store receipt (signed data) valid once. */
    public synchronized void registerReceipt(String signedData) {
        receipts.add(signedData);
    }

    /** A test's own call: apps older than this version are told to update. */
    public synchronized void requireAppVersion(String version) {
        minAppVersion = version;
    }

    /** A test's own call: this phone number has an operator subscription. */
    public synchronized void registerSubscribedNumber(String msisdn) {
        subscribedNumbers.add(msisdn);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> p = params(exchange);
            if (path.startsWith("/media/")) {
                byte[] image = images.containsKey(path) ? images.get(path) : png(path.hashCode());
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, image.length);
                exchange.getResponseBody().write(image);
                exchange.close();
                return;
            }
            String[] op = path.replaceFirst("^/(fitness24-dev-api|dev-api)/", "").replaceFirst("^/", "").split("/");
            reply(exchange, route(op[0], op.length > 1 ? op[1] : "", p));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, fail("Server error: " + e));
        }
    }

    private JsonElement route(String op, String arg, Map<String, String> p) {
        switch (op) {
            case "register":
                return p.containsKey("email") ? register(p) : checkSocialUser(p);
            case "login":
                return login(p);
            case "editProfile":
                return editProfile(p);
            case "updatePassword":
                return updateUser(p, "password", "Password updated");
            case "settings":
                return updateUser(p, "is_notification", "Settings saved");
            case "deviceToken":
                return p.getOrDefault("app_version", "").compareTo(minAppVersion) < 0
                        ? fail("Update your app version") : updateUser(p, "device_token", "Token saved");
            case "forgotPassword":
                return findUser("email", p.get("email")) != null
                        ? ok("A reset link was sent to " + p.get("email")) : fail("No account with this e-mail");
            case "send_contact_email":
                contactMessages.add(p);
                return ok("Thank you, your message was sent");
            case "goals":
                return list(seed.getAsJsonArray("goals"));
            case "freeVideos":
            case "featuredVideos":
            case "categoryVideos":
                return videoList(op, p);
            case "search":
                return search(p.get("keyword"));
            case "videoDetail":
                return videoDetail(p);
            case "nutritions":
                return nutritions(p);
            case "showAllQA":
                return list(seed.getAsJsonArray("faq"));
            case "updateRating":
                return rate(p.get("id"), arg);
            case "applyCoupon":
                return premiumBy(coupons, p.get("code"), p.get("user_id"), "Coupon applied", "Invalid coupon code");
            case "applePay":
                return premiumBy(receipts, p.get("signed_data"), p.get("user_id"), "Subscription activated", "Purchase could not be verified");
            case "createPlansDataAgainstUserID":
                return plan(p);
            case "showAllUserPlanDaysAgainstUserID":
                return planStatus(p.get("userID"));
            case "updateUserPlanDaysData":
                return updatePlanDay(p);
            case "getChallengeIds":
                return challengeIds();
            case "CreateUserChallengeData":
                return challenge(p.get("userID"), p.get("challengeID"));
            case "updateUserchallengeLevelDaysSetData":
            case "updateUserchallengeLevelDaysData":
            case "updateUserchallengeLevelData":
                return updateChallenge(op, Integer.parseInt(arg), p);
            case "callback":
                JsonObject check = new JsonObject();
                check.addProperty("msg", subscribedNumbers.contains(p.get("msisdn")) ? "allowed" : "not subscribed");
                return check;
            case "tpay":
                JsonObject unsub = new JsonObject();
                unsub.addProperty("sucess", subscribedNumbers.remove(p.get("msisdn")));
                unsub.addProperty("errorMsg", "This number is not subscribed");
                return unsub;
            default:
                return fail("Unknown path " + op);
        }
    }

    // Accounts.

    private JsonElement checkSocialUser(Map<String, String> p) {
        String key = !p.getOrDefault("facebook_id", "").isEmpty() ? "facebook_id" : "twitter_id";
        String socialId = p.getOrDefault(key, "");
        if (socialId.isEmpty()) {
            return fail("No social account id");
        }
        JsonObject user = findUser(key, socialId);
        if (user == null) {
            // A bare user: no height or weight yet, so the app goes on to sign-up.
            user = newUser();
            user.addProperty(key, socialId);
            user.addProperty("device_token", p.get("token"));
        }
        return loginModel(user, "true", "");
    }

    private JsonElement register(Map<String, String> p) {
        JsonObject user = null;
        for (String key : new String[]{"facebook_id", "twitter_id"}) {
            if (!p.getOrDefault(key, "").isEmpty()) {
                user = findUser(key, p.get(key));
            }
        }
        JsonObject sameEmail = findUser("email", p.get("email"));
        if (sameEmail != null && sameEmail != user) {
            return fail("This e-mail is already registered");
        }
        if (user == null) {
            user = newUser();
        }
        for (String key : new String[]{"email", "password", "full_name", "gender", "join_date", "join_date_weight", "join_date_height",
                "goals_id", "goals_index", "facebook_id", "twitter_id"}) {
            user.addProperty(key, p.getOrDefault(key, ""));
        }
        user.addProperty("current_date_weight", p.get("join_date_weight"));
        user.addProperty("current_date_height", p.get("join_date_height"));
        user.addProperty("device_token", p.get("token"));
        saveImage(user, p);
        return loginModel(user, "true", "Registered");
    }

    private JsonElement login(Map<String, String> p) {
        JsonObject user = findUser("email", p.get("email"));
        if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
            return fail("Wrong e-mail or password");
        }
        user.addProperty("device_token", p.get("token"));
        return loginModel(user, "true", "Logged in");
    }

    private JsonElement editProfile(Map<String, String> p) {
        JsonObject user = findUser("id", p.get("user_id"));
        if (user == null) {
            return fail("Unknown user");
        }
        for (String key : new String[]{"full_name", "email", "gender", "target_bmi", "current_date_weight", "current_date_height",
                "goals_id", "goals_index"}) {
            if (p.containsKey(key)) {
                user.addProperty(key, p.get(key));
            }
        }
        saveImage(user, p);
        return loginModel(user, "true", "Profile updated");
    }

    private JsonElement updateUser(Map<String, String> p, String key, String message) {
        JsonObject user = findUser("id", p.get("user_id"));
        if (user == null) {
            return fail("Unknown user");
        }
        user.addProperty(key, p.get(key));
        return ok(message);
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(++nextId));
        user.addProperty("premium", false);
        user.addProperty("is_notification", "1");
        user.addProperty("reset_token", Integer.toHexString((nextId * 7919) ^ 0x5f3a));
        users.add(user);
        return user;
    }

    private JsonObject findUser(String key, String value) {
        for (JsonObject user : users) {
            if (value != null && user.has(key) && value.equalsIgnoreCase(user.get(key).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private void saveImage(JsonObject user, Map<String, String> p) {
        if (p.containsKey("image")) {
            String path = "/media/profile/" + user.get("id").getAsString() + "/" + p.get("image");
            images.put(path, p.get("image:data").getBytes(StandardCharsets.ISO_8859_1));
            user.addProperty("image", path);
        }
    }

    private JsonObject loginModel(JsonObject user, String success, String message) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "email", "full_name", "facebook_id", "twitter_id", "reset_token"}) {
            u.addProperty(key, str(user, key));
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("id", str(user, "id"));
        profile.addProperty("user_id", str(user, "id"));
        for (String key : new String[]{"gender", "join_date", "join_date_weight", "join_date_height", "current_date_weight",
                "current_date_height", "target_bmi", "goals_id", "goals_index", "phone_num"}) {
            profile.addProperty(key, str(user, key));
        }
        profile.addProperty("image", user.has("image") ? base + user.get("image").getAsString() : "");
        JsonObject setting = new JsonObject();
        setting.addProperty("is_notification", "1".equals(str(user, "is_notification")));
        setting.addProperty("premium_user_status", user.get("premium").getAsBoolean());
        JsonObject payload = new JsonObject();
        payload.add("User", u);
        payload.add("Profile", profile);
        payload.add("Setting", setting);
        JsonObject model = result(success, message);
        model.add("Payload", payload);
        return model;
    }

    private JsonElement premiumBy(Set<String> valid, String proof, String userId, String message, String refusal) {
        JsonObject user = findUser("id", userId);
        if (user == null || proof == null || !valid.remove(proof)) {
            return fail(refusal);
        }
        user.addProperty("premium", true);
        JsonObject model = ok(message);
        JsonObject payload = new JsonObject();
        payload.addProperty("code", proof);
        model.add("Payload", payload);
        return model;
    }

    private boolean isPremium(String userId) {
        JsonObject user = findUser("id", userId);
        return user != null && user.get("premium").getAsBoolean();
    }

    // Content.

    private JsonElement videoList(String op, Map<String, String> p) {
        JsonArray all = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean in = op.equals("freeVideos") ? v.get("free").getAsBoolean()
                    : op.equals("featuredVideos") ? v.get("featured").getAsBoolean()
                    : v.get("category_id").getAsString().equals(p.get("category_id"));
            if (in) {
                all.add(listItem(v));
            }
        }
        return list(page(all, p));
    }

    private JsonArray page(JsonArray all, Map<String, String> p) {
        int limit = Integer.parseInt(p.getOrDefault("Limit", "10"));
        int offset = Integer.parseInt(p.getOrDefault("Offset", "0"));
        JsonArray page = new JsonArray();
        for (int i = offset * limit; i < Math.min(all.size(), (offset + 1) * limit); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private JsonObject listItem(JsonObject v) {
        JsonObject item = new JsonObject();
        item.add("id", v.get("id"));
        item.add("title", v.get("title"));
        item.addProperty("thumb", base + "/media/thumb/" + v.get("id").getAsInt() + ".png");
        item.addProperty("views", v.get("views").getAsString());
        return item;
    }

    private JsonElement search(String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (keyword != null && !keyword.trim().isEmpty()
                    && v.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                JsonObject item = new JsonObject();
                item.add("id", v.get("id"));
                item.add("title", v.get("title"));
                item.addProperty("category_name", seed.getAsJsonArray("categories").get(v.get("category_id").getAsInt() - 1).getAsString());
                item.add("free", v.get("free"));
                found.add(item);
            }
        }
        return found.size() > 0 ? list(found) : fail("No videos found");
    }

    private JsonElement videoDetail(Map<String, String> p) {
        JsonObject v = videos.get(Integer.parseInt(p.get("video_id")));
        if (v == null) {
            return fail("No such video");
        }
        if (!v.get("free").getAsBoolean() && !isPremium(p.get("user_id"))) {
            return fail(EXPIRED);
        }
        v.addProperty("views", v.get("views").getAsInt() + 1);
        JsonObject detail = listItem(v);
        detail.addProperty("url", base + "/media/video/" + v.get("id").getAsInt() + ".mp4");
        detail.add("created_at", v.get("created_at"));
        detail.add("descriptions", v.get("descriptions"));
        JsonArray keywords = new JsonArray();
        for (JsonElement k : v.getAsJsonArray("keywords")) {
            JsonObject keyword = new JsonObject();
            keyword.add("title", k);
            keywords.add(keyword);
        }
        detail.add("keyword", keywords);
        JsonArray related = new JsonArray();
        for (JsonElement id : v.getAsJsonArray("related")) {
            related.add(listItem(videos.get(id.getAsInt())));
        }
        detail.add("related_video", related);
        JsonObject model = ok("");
        model.add("Payload", detail);
        return model;
    }

    private JsonElement nutritions(Map<String, String> p) {
        if (!isPremium(p.get("user_id"))) {
            return fail(EXPIRED);
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("nutrition")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("thumb", base + "/media/nutrition/" + item.get("id").getAsInt() + ".png");
            all.add(item);
        }
        return list(page(all, p));
    }

    private JsonElement rate(String id, String action) {
        for (JsonElement e : seed.getAsJsonArray("faq")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("id").getAsString().equals(id)) {
                // 1 like, 2 dislike, 3 like turned to dislike, 4 dislike turned to like.
                int like = q.get("like").getAsInt() + (action.equals("1") || action.equals("4") ? 1 : action.equals("3") ? -1 : 0);
                int dislike = q.get("dislike").getAsInt() + (action.equals("2") || action.equals("3") ? 1 : action.equals("4") ? -1 : 0);
                q.addProperty("like", Math.max(like, 0));
                q.addProperty("dislike", Math.max(dislike, 0));
                q.addProperty("updated_at", now("yyyy-MM-dd HH:mm:ss"));
                JsonObject model = ok("Rating saved");
                model.add("Payload", q);
                return model;
            }
        }
        return fail("No such question");
    }

    // Training plans.

    private JsonElement plan(Map<String, String> p) {
        int userId = Integer.parseInt(p.get("userID"));
        JsonObject plan = plans.get(userId);
        if (plan == null) {
            JsonArray template = seed.getAsJsonObject("plans").getAsJsonArray(p.get("gender") + "/" + p.get("level"));
            if (template == null) {
                return fail("No plan for this gender and level");
            }
            plan = new JsonObject();
            int planId = ++nextId;
            long start = System.currentTimeMillis();
            JsonObject planData = new JsonObject();
            planData.addProperty("PlanID", planId);
            planData.addProperty("StartDate", date(start, 0) + " 08:00:00");
            JsonArray days = new JsonArray();
            for (int d = 0; d < template.size(); d++) {
                JsonObject dayData = new JsonObject();
                dayData.addProperty("DayID", d + 1);
                dayData.addProperty("PlanID", planId);
                JsonArray exercises = new JsonArray();
                for (JsonElement t : template.get(d).getAsJsonArray()) {
                    JsonObject data = t.getAsJsonObject().deepCopy();
                    JsonObject video = videos.get(data.remove("video").getAsInt());
                    data.addProperty("DayID", d + 1);
                    data.addProperty("StartDate", date(start, d) + " 08:00:00");
                    data.addProperty("Status", 0);
                    data.addProperty("Image", base + "/media/thumb/" + video.get("id").getAsInt() + ".png");
                    JsonObject v = new JsonObject();
                    v.add("TitleEn", video.get("title"));
                    v.add("TitleAr", data.get("ArabicTitle"));
                    v.addProperty("Thumb", data.get("Image").getAsString());
                    v.addProperty("Url", base + "/media/video/" + video.get("id").getAsInt() + ".mp4");
                    JsonArray vs = new JsonArray();
                    vs.add(v);
                    JsonObject exercise = new JsonObject();
                    exercise.add("ExerciseData", data);
                    exercise.add("ExerciseVideos", vs);
                    exercises.add(exercise);
                }
                JsonObject day = new JsonObject();
                day.add("PlanDayData", dayData);
                day.add("Exercises", exercises);
                days.add(day);
            }
            plan.add("PlanData", planData);
            plan.add("PlanDays", days);
            plans.put(userId, plan);
        }
        JsonObject model = ok("");
        model.add("Payload", plan);
        return model;
    }

    private JsonElement planStatus(String userId) {
        JsonObject plan = plans.get(Integer.parseInt(userId));
        if (plan == null) {
            return fail("No plan");
        }
        JsonArray statuses = new JsonArray();
        for (JsonElement day : plan.getAsJsonArray("PlanDays")) {
            JsonArray exercises = day.getAsJsonObject().getAsJsonArray("Exercises");
            JsonObject status = new JsonObject();
            status.addProperty("Status", exercises.size() > 0
                    ? exercises.get(0).getAsJsonObject().getAsJsonObject("ExerciseData").get("Status").getAsInt() : 0);
            statuses.add(status);
        }
        return list(statuses);
    }

    private JsonElement updatePlanDay(Map<String, String> p) {
        JsonObject plan = plans.get(Integer.parseInt(p.get("userID")));
        int dayId = Integer.parseInt(p.get("plandayID"));
        if (plan == null || !plan.getAsJsonObject("PlanData").get("PlanID").getAsString().equals(p.get("PlanID"))
                || dayId < 1 || dayId > plan.getAsJsonArray("PlanDays").size()) {
            return fail("No such plan day");
        }
        for (JsonElement e : plan.getAsJsonArray("PlanDays").get(dayId - 1).getAsJsonObject().getAsJsonArray("Exercises")) {
            e.getAsJsonObject().getAsJsonObject("ExerciseData").addProperty("Status", Integer.parseInt(p.get("Status")));
        }
        return ok("Day updated");
    }

    // Challenges.

    private JsonElement challengeIds() {
        JsonArray ids = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("challenges")) {
            JsonObject c = new JsonObject();
            c.add("id", e.getAsJsonObject().get("id"));
            c.add("name", e.getAsJsonObject().get("name"));
            ids.add(c);
        }
        JsonObject model = new JsonObject();
        model.add("result", ids);
        return model;
    }

    private JsonElement challenge(String userId, String challengeId) {
        String key = userId + "/" + challengeId;
        if (!challenges.containsKey(key)) {
            JsonObject template = null;
            for (JsonElement e : seed.getAsJsonArray("challenges")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(challengeId)) {
                    template = e.getAsJsonObject();
                }
            }
            if (template == null) {
                return fail("No such challenge");
            }
            JsonArray levels = new JsonArray();
            for (JsonElement l : template.getAsJsonArray("levels")) {
                JsonArray days = new JsonArray();
                for (JsonElement d : l.getAsJsonArray()) {
                    int dayId = ++nextId;
                    JsonArray sets = new JsonArray();
                    for (JsonElement reps : d.getAsJsonArray()) {
                        sets.add(step(++nextId, "repetition", reps.getAsInt(), "SetSeq", sets.size() + 1, "challengeLevelDayID", dayId, null));
                    }
                    days.add(step(dayId, "DaySeq", days.size() + 1, "No_of_Sets", sets.size(), null, 0, sets));
                }
                JsonObject level = step(++nextId, "No_of_Days", days.size(), null, 0, null, 0, null);
                level.add("DaysData", days);
                levels.add(level);
            }
            JsonObject payload = new JsonObject();
            payload.add("LevelData", levels);
            challenges.put(key, payload);
        }
        JsonObject model = ok("");
        model.add("Payload", challenges.get(key));
        return model;
    }

    private JsonObject step(int id, String k1, int v1, String k2, int v2, String k3, int v3, JsonArray sets) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("status", 0);
        o.addProperty("Best_time", 0);
        o.addProperty(k1, v1);
        if (k2 != null) {
            o.addProperty(k2, v2);
        }
        if (k3 != null) {
            o.addProperty(k3, v3);
        }
        if (sets != null) {
            o.add("SetsData", sets);
        }
        return o;
    }

    private JsonElement updateChallenge(String op, int id, Map<String, String> p) {
        for (JsonObject payload : challenges.values()) {
            for (JsonElement l : payload.getAsJsonArray("LevelData")) {
                JsonObject level = l.getAsJsonObject();
                if (op.endsWith("LevelData") && level.get("id").getAsInt() == id) {
                    level.addProperty("status", Integer.parseInt(p.get("status")));
                    return ok("Level updated");
                }
                for (JsonElement d : level.getAsJsonArray("DaysData")) {
                    JsonObject day = d.getAsJsonObject();
                    if (op.endsWith("LevelDaysData") && day.get("id").getAsInt() == id) {
                        day.addProperty("status", Integer.parseInt(p.get("status")));
                        JsonObject result = day.deepCopy();
                        result.remove("SetsData");
                        result.addProperty("levelID", level.get("id").getAsInt());
                        result.addProperty("status", p.get("status"));
                        JsonObject model = ok("Day updated");
                        model.add("result", result);
                        return model;
                    }
                    for (JsonElement s : day.getAsJsonArray("SetsData")) {
                        JsonObject set = s.getAsJsonObject();
                        if (op.endsWith("SetData") && set.get("id").getAsInt() == id) {
                            set.addProperty("status", Integer.parseInt(p.get("status")));
                            set.addProperty("Best_time", Integer.parseInt(p.getOrDefault("Best_Time", "0")));
                            return ok("Set updated");
                        }
                    }
                }
            }
        }
        return fail("Nothing with id " + id);
    }

    // Replies and requests.

    private static JsonObject result(String success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message) {
        return result("true", message);
    }

    private static JsonObject fail(String message) {
        return result("false", message);
    }

    private static JsonObject list(JsonArray payload) {
        JsonObject o = ok("");
        o.add("Payload", payload);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String date(long start, int plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(start + plusDays * 24L * 60 * 60 * 1000));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    private static void reply(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * The query's and the body's fields; a multipart file part gives its file name under its own
     * name and its bytes under name + ":data".
     */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                String name = between(headers, "name=\"");
                String file = between(headers, "filename=\"");
                if (file != null) {
                    p.put(name, file);
                    p.put(name + ":data", value);
                } else {
                    value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    // A plain String part goes through the JSON converter, quotes and all.
                    p.put(name, headers.contains("application/json") ? JsonParser.parseString(value).getAsString() : value);
                }
            }
        } else {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static String between(String s, String start) {
        int i = s.indexOf(start);
        return i < 0 ? null : s.substring(i + start.length(), s.indexOf('"', i + start.length()));
    }

    private static void decodeForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // A plain 64x64 picture in a colour of its own, for the media that the data names.
    private static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
