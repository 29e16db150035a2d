// Stand-in for the app's own backend (api/v1.6 in com.ma.common.network.network.APIRequest, and
// Huawei's webAppLink/getAppDownloadUrl): the accounts, jobs, balances, payouts, chat, referrals
// and complaints it keeps, answered in the {"status":200,"response":...} envelope the app's
// repositories parse. Catalogue data (jobs, stories, FAQ, ...) comes from stubs/backend/data.json.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Backend {
    /** The text the app's parsers look for to tell an unauthorized answer. */
    static final String UNAUTHORIZED = "неверный account_id или token";

    private static final Set<String> PATCHED_TYPES = Set.of("openUrl", "install", "run", "review");
    private static final Map<String, String> API_DATA_KEYS = Map.of(
            "link", "deep_link",
            "packageName", "package_name",
            "mainActivity", "main_activity",
            "searchRequest", "search_request");
    private static final String[] FLOW_STRINGS = {"title", "description", "imageUrl",
            "imageOriginalUrl", "backgroundImageUrl", "coinCount", "coinExtraCount", "bonusCost",
            "bonusExtraCount", "isHidden", "isPrivate", "unlockTime", "closeTime", "lastUpdate"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final RequestCipher cipher = new RequestCipher(RequestCipher.PASSPHRASE);
    private final JsonObject data;
    private final String country;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private int nextAccountId = 1001;
    private long nextTransactionId = 1;

    public Backend(Path dataFile, String country) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.country = country != null ? country : data.get("country").getAsString();
    }

    private static final class Account {
        int id;
        String token;
        String email;
        String myRefcode;
        String usedRefcode = "";
        Integer referredBy;
        LocalDate registered;
        int balance;
        String pushToken;
        JsonArray installedApplications = new JsonArray();
        final List<JsonObject> transactions = new ArrayList<>();
        final JsonArray chat = new JsonArray();
        final JsonArray complaints = new JsonArray();
        final Set<Integer> viewedStories = new HashSet<>();
        final Map<Integer, TakenJob> taken = new LinkedHashMap<>();
        final Set<Integer> finished = new HashSet<>();
    }

    private static final class TakenJob {
        JsonObject template;
        long[] start;
        long[] deadline;
        long[] end;
        boolean[] completed;
        boolean[] failed;
        boolean settled;
    }

    // ---- entry points -------------------------------------------------------------------------

    /** Answers a call under the API base URL; path is relative to it, e.g. "jobs/12". */
    public synchronized String api(String method, String path, Map<String, String> query,
                                   String accountId, String token, String body) {
        String[] parts = path.split("/");
        String route = method + " " + parts[0] + (parts.length > 1 ? "/" + parts.length : "");
        switch (route) {
            case "GET versionOperability":
                return versionOperability(query.get("version"), query.get("platform"));
            case "POST auth":
                return auth(body);
            default:
                break;
        }
        Account account = authenticate(accountId, token);
        if (account == null) {
            return fail(401, UNAUTHORIZED);
        }
        switch (route) {
            case "GET moneyInfo": return moneyInfo(account);
            case "POST pushToken": return pushToken(account, body);
            case "GET jobs": return jobs(account);
            case "GET jobs/2": return job(account, parts[1]);
            case "POST jobs/3": return parts[2].equals("acceptedList") ? acceptJob(account, parts[1]) : notFound();
            case "PATCH jobs/4": return parts[2].equals("parts") ? patchPart(account, parts[1], parts[3], body) : notFound();
            case "DELETE takenTasks": return dropTakenTasks(account);
            case "GET location": return location();
            case "POST installedApplications": return installedApplications(account, body);
            case "GET dialog": return ok(account.chat);
            case "POST dialog/2": return parts[1].equals("send") ? sendMessage(account, body) : notFound();
            case "DELETE account": return deleteAccount(account);
            case "GET help": return ok(data.get("faq"));
            case "GET referrals": return referrals(account);
            case "GET stories": return stories(account);
            case "PATCH stories/2": return viewStory(account, parts[1]);
            case "GET payoutMethods": return payoutMethods();
            case "GET exchangeRate": return exchangeRate(query.get("base"), query.get("target"));
            case "POST payouts": return payout(account, body);
            case "GET transactions": return transactions(account);
            case "GET complaintReasons": return ok(data.get("complaintReasons"));
            case "POST complaint": return complaint(account, body);
            default: return notFound();
        }
    }

    /** Answers Huawei's AppGallery link call, in Huawei's own shape (no envelope). */
    public synchronized String huawei(String method, String path) {
        JsonObject answer = new JsonObject();
        if (method.equals("POST") && path.equals("webAppLink/getAppDownloadUrl")) {
            answer.addProperty("rtnCode", 0);
            answer.addProperty("rtnDesc", "success");
            answer.addProperty("url", data.get("huaweiApkUrl").getAsString());
        } else {
            answer.addProperty("rtnCode", 404);
            answer.addProperty("rtnDesc", "not found");
            answer.addProperty("url", "");
        }
        return gson.toJson(answer);
    }

    // ---- envelope -----------------------------------------------------------------------------

    private String ok(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 200);
        envelope.add("response", payload);
        return gson.toJson(envelope);
    }

    private String fail(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.add("response", error);
        return gson.toJson(envelope);
    }

    private String notFound() {
        return fail(404, "not found");
    }

    // ---- request bodies -----------------------------------------------------------------------

    /**
     * The body's plain text. The app sends its encrypted bodies as a JSON string literal (Gson
     * converter over an @Body String) or as the key of a one-entry {"<cipher text>":true} map;
     * anything that does not decrypt is taken as plain text.
     */
    private String bodyText(String raw) {
        String text = raw == null ? "" : raw.trim();
        // A string literal is looked into once more, for the map or plain JSON it may hold.
        for (int depth = 0; depth < 2 && !text.isEmpty(); depth++) {
            String candidate = text;
            char first = text.charAt(0);
            if (first == '"' || first == '{') {
                try {
                    JsonElement element = JsonParser.parseString(text);
                    if (element.isJsonPrimitive()) {
                        candidate = element.getAsString().trim();
                    } else if (element.isJsonObject() && element.getAsJsonObject().size() == 1) {
                        candidate = element.getAsJsonObject().keySet().iterator().next();
                    }
                } catch (RuntimeException e) {
                    return text;
                }
            }
            String plain = cipher.decrypt(candidate);
            if (plain != null) {
                return plain;
            }
            if (first != '"') {
                return text;
            }
            text = candidate;
        }
        return text;
    }

    private JsonObject bodyObject(String raw) {
        try {
            JsonElement element = JsonParser.parseString(bodyText(raw));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Integer integer(JsonObject object, String key) {
        try {
            return Integer.valueOf(string(object, key).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- accounts -----------------------------------------------------------------------------

    private Account authenticate(String accountId, String token) {
        if (accountId == null || token == null) {
            return null;
        }
        Account account;
        try {
            account = accounts.get(Integer.valueOf(accountId.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
        return account != null && account.token.equals(token.trim()) ? account : null;
    }

    private String versionOperability(String version, String platform) {
        if (version == null || !"android".equals(platform)) {
            return fail(400, "unknown version or platform");
        }
        String minimum = data.get("minAppVersion").getAsString();
        boolean operable = compareVersions(version, minimum) >= 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("status", operable ? "operable" : "not_operable");
        answer.addProperty("description", operable
                ? "Version " + version + " is supported"
                : "Version " + version + " is older than " + minimum + ", please update");
        return ok(answer);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i], 0) : 0;
            int q = i < y.length ? parseIntOr(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseIntOr(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Signs in with an AuthRequest (encrypted or plain): finds the account by e-mail or makes it. */
    private String auth(String body) {
        JsonObject request = bodyObject(body);
        JsonObject authData = request != null && request.has("authData") && request.get("authData").isJsonObject()
                ? request.getAsJsonObject("authData") : null;
        String email = string(authData, "email").trim();
        if (email.isEmpty() || email.equals("error")) {
            return fail(400, "sign-in data missing");
        }
        Account account = accounts.values().stream()
                .filter(a -> a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        boolean newUser = account == null;
        if (newUser) {
            account = new Account();
            account.id = nextAccountId++;
            account.email = email;
            account.myRefcode = newRefcode();
            account.registered = today();
            String refCode = string(request, "refCode").trim();
            Account referrer = accounts.values().stream()
                    .filter(a -> a.myRefcode.equalsIgnoreCase(refCode)).findFirst().orElse(null);
            if (referrer != null) {
                account.usedRefcode = referrer.myRefcode;
                account.referredBy = referrer.id;
                credit(referrer, "partnerRegister", data.get("referralBonus").getAsInt(), "A friend signed up with your code");
            }
            accounts.put(account.id, account);
        }
        account.token = newToken();
        JsonObject answer = new JsonObject();
        answer.addProperty("account_id", account.id);
        answer.addProperty("bonus_days", "0");
        answer.addProperty("bonus_days_in_row", 0);
        answer.addProperty("bonus_percent", "0");
        answer.addProperty("new_user", newUser ? 1 : 0);
        answer.addProperty("referal_code", account.usedRefcode);
        answer.addProperty("myRefcode", account.myRefcode);
        answer.addProperty("refresh_interval", data.get("refreshInterval").getAsInt());
        answer.addProperty("token", account.token);
        return ok(answer);
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private String newRefcode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(random.nextInt(letters.length())));
            }
            String candidate = code.toString();
            if (accounts.values().stream().noneMatch(a -> a.myRefcode.equals(candidate))) {
                return candidate;
            }
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private LocalDate today() {
        return LocalDate.ofEpochDay(Math.floorDiv(now(), 86_400L));
    }

    private String deleteAccount(Account account) {
        accounts.remove(account.id);
        return ok(new JsonObject());
    }

    private String pushToken(Account account, String body) {
        String token = string(bodyObject(body), "token");
        if (token.isEmpty()) {
            return fail(400, "token missing");
        }
        account.pushToken = token;
        return ok(new JsonObject());
    }

    private String installedApplications(Account account, String body) {
        try {
            account.installedApplications = JsonParser.parseString(bodyText(body)).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail(400, "list of packages expected");
        }
        return ok(new JsonObject());
    }

    private String location() {
        JsonObject answer = new JsonObject();
        answer.addProperty("country_code", country);
        return ok(answer);
    }

    // ---- money --------------------------------------------------------------------------------

    private JsonObject credit(Account account, String type, int coins, String message) {
        account.balance += coins;
        return record(account, type, coins, message, null);
    }

    private JsonObject record(Account account, String type, int coins, String message, JsonObject info) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", String.valueOf(nextTransactionId++));
        transaction.addProperty("type", type);
        transaction.addProperty("coinCount", coins);
        transaction.addProperty("date", now());
        transaction.addProperty("message", message);
        transaction.add("info", info == null ? JsonNull.INSTANCE : info);
        account.transactions.add(transaction);
        return transaction;
    }

    private int partnerCoins(Account account, boolean todayOnly) {
        long dayStart = today().toEpochDay() * 86_400L;
        return account.transactions.stream()
                .filter(t -> t.get("type").getAsString().startsWith("partner"))
                .filter(t -> !todayOnly || t.get("date").getAsLong() >= dayStart)
                .mapToInt(t -> t.get("coinCount").getAsInt()).sum();
    }

    private String moneyInfo(Account account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("totalCoins", account.balance);
        answer.addProperty("totalBonuses", partnerCoins(account, false));
        return ok(answer);
    }

    private String transactions(Account account) {
        JsonArray list = new JsonArray();
        for (int i = account.transactions.size() - 1; i >= 0; i--) {
            list.add(account.transactions.get(i));
        }
        return ok(list);
    }

    private String referrals(Account account) {
        LocalDate today = today();
        long total = accounts.values().stream().filter(a -> Integer.valueOf(account.id).equals(a.referredBy)).count();
        long todays = accounts.values().stream()
                .filter(a -> Integer.valueOf(account.id).equals(a.referredBy) && a.registered.equals(today)).count();
        JsonObject answer = new JsonObject();
        answer.addProperty("todayCoins", String.valueOf(partnerCoins(account, true)));
        answer.addProperty("totalCoins", String.valueOf(partnerCoins(account, false)));
        answer.addProperty("todayReferrals", String.valueOf(todays));
        answer.addProperty("totalReferrals", String.valueOf(total));
        answer.addProperty("referralCode", account.myRefcode);
        return ok(answer);
    }

    private String payoutMethods() {
        JsonArray names = new JsonArray();
        for (JsonElement method : data.getAsJsonArray("payoutMethods")) {
            names.add(method.getAsJsonObject().get("name"));
        }
        return ok(names);
    }

    private BigDecimal rate(String base, String target) {
        JsonObject rates = data.getAsJsonObject("exchangeRates");
        if (base == null || target == null || !rates.has(base) || !rates.getAsJsonObject(base).has(target)) {
            return null;
        }
        return rates.getAsJsonObject(base).get(target).getAsBigDecimal();
    }

    /** Sent under "data", which WithdrawRepository turns into "response" before parsing. */
    private String exchangeRate(String base, String target) {
        BigDecimal rate = rate(base, target);
        if (rate == null) {
            return fail(404, "no rate for " + base + "/" + target);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("currency", target);
        answer.addProperty("base", base);
        answer.addProperty("target", target);
        answer.addProperty("rate", rate);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 200);
        envelope.add("data", answer);
        return gson.toJson(envelope);
    }

    /** POST payouts {"method","wallet","coinCount"}: checks and lowers the balance. */
    private String payout(Account account, String body) {
        JsonObject request = bodyObject(body);
        if (request == null) {
            return fail(400, "Bad request");
        }
        String method = string(request, "method");
        String wallet = string(request, "wallet").trim();
        // A phone wallet is kept as the app reads it back in the history: digits only.
        if (method.equals("phone")) {
            wallet = wallet.replaceAll("\\D", "");
        }
        Integer coins = integer(request, "coinCount");
        JsonObject methodData = null;
        for (JsonElement m : data.getAsJsonArray("payoutMethods")) {
            if (m.getAsJsonObject().get("name").getAsString().equals(method)) {
                methodData = m.getAsJsonObject();
            }
        }
        if (methodData == null) {
            return fail(400, "Unknown payout method");
        }
        if (wallet.isEmpty()) {
            return fail(400, "Wallet is missing");
        }
        int minimum = data.get("minPayout").getAsInt();
        if (coins == null || coins < minimum) {
            return fail(400, "The minimum payout is " + minimum + " coins");
        }
        if (coins > account.balance) {
            return fail(400, "Not enough coins on the balance");
        }
        BigDecimal rate = rate("PCN", methodData.get("currency").getAsString());
        String sum = BigDecimal.valueOf(coins).multiply(rate)
                .setScale(6, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        // A payout to a wallet listed in rejectedWallets is answered rejected and takes no coins.
        boolean rejected = false;
        for (JsonElement listed : data.getAsJsonArray("rejectedWallets")) {
            rejected |= listed.getAsString().equals(wallet);
        }
        String status = rejected ? "rejected" : "created";
        if (!rejected) {
            account.balance -= coins;
        }
        JsonObject info = new JsonObject();
        info.addProperty("method", method);
        info.addProperty("wallet", wallet);
        info.addProperty("status", status);
        info.addProperty("sum", sum);
        String message = "Payout of " + coins + " coins to " + method + (rejected ? " rejected" : "");
        JsonObject transaction = record(account, "withdraw", coins, message, info);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", transaction.get("id").getAsLong());
        answer.addProperty("date", String.valueOf(transaction.get("date").getAsLong()));
        answer.addProperty("coinCount", String.valueOf(coins));
        answer.addProperty("message", message);
        JsonObject answerInfo = new JsonObject();
        answerInfo.addProperty("method", method);
        answerInfo.addProperty("status", status);
        answerInfo.addProperty("sum", sum);
        answer.add("info", answerInfo);
        return ok(answer);
    }

    // ---- chat, stories, complaints ------------------------------------------------------------

    /** POST dialog/send: the body is the encrypted message text itself. */
    private String sendMessage(Account account, String body) {
        String text = bodyText(body).trim();
        if (text.isEmpty()) {
            return fail(400, "Empty message");
        }
        JsonObject message = new JsonObject();
        message.addProperty("isMine", 1);
        message.addProperty("message", text);
        message.add("supportName", JsonNull.INSTANCE);
        message.addProperty("time", now());
        account.chat.add(message);
        return ok(account.chat);
    }

    private String stories(Account account) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject().deepCopy();
            story.addProperty("isViewed", account.viewedStories.contains(story.get("id").getAsInt()));
            list.add(story);
        }
        return ok(list);
    }

    private String viewStory(Account account, String id) {
        for (JsonElement element : data.getAsJsonArray("stories")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                account.viewedStories.add(element.getAsJsonObject().get("id").getAsInt());
                return ok(new JsonObject());
            }
        }
        return fail(404, "story not found");
    }

    /** POST complaint {"taskId","reasonId","failReasonCode","comment"}; answers the list kept. */
    private String complaint(Account account, String body) {
        JsonObject request = bodyObject(body);
        Integer taskId = integer(request, "taskId");
        Integer reasonId = integer(request, "reasonId");
        if (taskId == null || reasonId == null) {
            return fail(400, "taskId and reasonId are required");
        }
        boolean known = reasonId == -100;
        for (JsonElement reason : data.getAsJsonArray("complaintReasons")) {
            known |= reason.getAsJsonObject().get("id").getAsInt() == reasonId;
        }
        if (!known) {
            return fail(400, "Unknown complaint reason");
        }
        JsonObject complaint = request.deepCopy();
        complaint.addProperty("time", now());
        account.complaints.add(complaint);
        return ok(account.complaints);
    }

    // ---- jobs ---------------------------------------------------------------------------------

    private JsonObject template(String id) {
        for (JsonElement element : data.getAsJsonArray("jobs")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String jobs(Account account) {
        JsonArray list = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("jobs")) {
            JsonObject template = element.getAsJsonObject();
            int id = template.get("id").getAsInt();
            TakenJob taken = account.taken.get(id);
            if (taken != null) {
                settle(account, taken);
            }
            if (!account.finished.contains(id)) {
                list.add(render(template, taken, false));
            }
        }
        return ok(list);
    }

    private String job(Account account, String id) {
        JsonObject template = template(id);
        if (template == null) {
            return fail(404, "Job not found");
        }
        TakenJob taken = account.taken.get(template.get("id").getAsInt());
        if (taken != null) {
            settle(account, taken);
        }
        return ok(render(template, taken, true));
    }

    /**
     * POST jobs/{id}/acceptedList: takes the job; each subtask's deadline follows the one before
     * by its duration.
     */
    private String acceptJob(Account account, String id) {
        JsonObject template = template(id);
        if (template == null) {
            return fail(404, "Job not found");
        }
        int jobId = template.get("id").getAsInt();
        if (account.finished.contains(jobId)) {
            return fail(400, "This job has already been done");
        }
        TakenJob taken = account.taken.get(jobId);
        if (taken == null) {
            JsonArray subtasks = template.getAsJsonArray("subtasks");
            int n = subtasks.size();
            taken = new TakenJob();
            taken.template = template;
            taken.start = new long[n];
            taken.deadline = new long[n];
            taken.end = new long[n];
            taken.completed = new boolean[n];
            taken.failed = new boolean[n];
            long now = now();
            long deadline = now;
            for (int i = 0; i < n; i++) {
                deadline += subtasks.get(i).getAsJsonObject().get("duration").getAsLong();
                taken.start[i] = now;
                taken.deadline[i] = deadline;
            }
            account.taken.put(jobId, taken);
        }
        settle(account, taken);
        return ok(render(template, taken, true));
    }

    /**
     * PATCH jobs/{id}/parts/{sub}: {"<type>Time":t} records the subtask as done at t,
     * {"endTime":t} as failed at t (t in seconds or milliseconds; 0 means now).
     */
    private String patchPart(Account account, String id, String subId, String body) {
        JsonObject template = template(id);
        TakenJob taken = template == null ? null : account.taken.get(template.get("id").getAsInt());
        if (taken == null) {
            return fail(404, "Job not taken");
        }
        JsonArray subtasks = template.getAsJsonArray("subtasks");
        int index = -1;
        for (int i = 0; i < subtasks.size(); i++) {
            if (subtasks.get(i).getAsJsonObject().get("id").getAsString().equals(subId)) {
                index = i;
            }
        }
        if (index < 0) {
            return fail(404, "Subtask not found");
        }
        JsonObject request = bodyObject(body);
        if (request == null || request.size() != 1) {
            return fail(400, "Bad request");
        }
        String key = request.keySet().iterator().next();
        long time;
        try {
            time = request.get(key).getAsLong();
        } catch (RuntimeException e) {
            return fail(400, "Bad time");
        }
        if (time > 100_000_000_000L) {
            time /= 1000;
        }
        if (time <= 0) {
            time = now();
        }
        String type = subtasks.get(index).getAsJsonObject().get("type").getAsString();
        settle(account, taken);
        if (!taken.settled && !taken.completed[index] && !taken.failed[index]) {
            if (key.equals("endTime")) {
                taken.failed[index] = true;
                taken.end[index] = time;
            } else if (key.equals(type + "Time")) {
                taken.completed[index] = true;
                taken.end[index] = time;
                // Steps the app finishes on its own (copy request, change country) before this one
                // are done by now.
                for (int i = 0; i < index; i++) {
                    String before = subtasks.get(i).getAsJsonObject().get("type").getAsString();
                    if (!taken.completed[i] && !taken.failed[i] && !PATCHED_TYPES.contains(before)) {
                        taken.completed[i] = true;
                        taken.end[i] = time;
                    }
                }
                // The steps after this one get their windows from now on.
                long now = now();
                long deadline = now;
                for (int i = index + 1; i < subtasks.size(); i++) {
                    deadline += subtasks.get(i).getAsJsonObject().get("duration").getAsLong();
                    taken.start[i] = now;
                    taken.deadline[i] = deadline;
                }
            } else {
                return fail(400, "Expected " + type + "Time or endTime");
            }
            settle(account, taken);
        }
        return ok(render(template, taken, true));
    }

    /**
     * Brings a taken job up to date: a step not done by its deadline fails (a step the app finishes
     * itself as well as a reported one), a keep step is done once its time is over, the reward step
     * once all before it are done; a job all done pays its reward once.
     */
    private void settle(Account account, TakenJob taken) {
        if (taken.settled) {
            return;
        }
        JsonArray subtasks = taken.template.getAsJsonArray("subtasks");
        long now = now();
        int jobId = taken.template.get("id").getAsInt();
        for (int i = 0; i < subtasks.size(); i++) {
            if (taken.failed[i]) {
                account.finished.add(jobId);
                taken.settled = true;
                return;
            }
            if (taken.completed[i]) {
                continue;
            }
            String type = subtasks.get(i).getAsJsonObject().get("type").getAsString();
            if (type.equals("keep") && now >= taken.deadline[i]) {
                taken.completed[i] = true;
                taken.end[i] = taken.deadline[i];
            } else if (type.equals("reward")) {
                taken.completed[i] = true;
                taken.end[i] = now;
            } else {
                if (now > taken.deadline[i]) {
                    taken.failed[i] = true;
                    taken.end[i] = now;
                    account.finished.add(jobId);
                    taken.settled = true;
                }
                return;
            }
        }
        taken.settled = true;
        account.finished.add(jobId);
        credit(account, "jobCompleted", parseIntOr(taken.template.get("coinCount").getAsString(), 0),
                taken.template.get("title").getAsString());
    }

    private String dropTakenTasks(Account account) {
        account.taken.clear();
        account.finished.clear();
        return ok(new JsonObject());
    }

    /**
     * A job as GET jobs (FlowDTO, camelCase data keys) or the jobs/{id} calls (FlowAPI, snake_case
     * data keys) read it, with this account's progress.
     */
    private JsonObject render(JsonObject template, TakenJob taken, boolean apiKeys) {
        JsonObject job = new JsonObject();
        job.add("id", template.get("id"));
        for (String key : FLOW_STRINGS) {
            job.addProperty(key, template.has(key) ? template.get(key).getAsString() : "");
        }
        job.add("isImportant", template.get("isImportant"));
        job.add("countryCode", template.has("countryCode") ? template.get("countryCode") : JsonNull.INSTANCE);
        job.addProperty("useHelper", template.has("useHelper") && template.get("useHelper").getAsBoolean());
        JsonArray subtasks = new JsonArray();
        JsonArray templates = template.getAsJsonArray("subtasks");
        for (int i = 0; i < templates.size(); i++) {
            JsonObject sub = templates.get(i).getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("id", sub.get("id"));
            out.add("type", sub.get("type"));
            out.add("title", sub.get("title"));
            out.addProperty("deadlineTime", taken == null ? 0 : taken.deadline[i]);
            out.addProperty("startTime", taken == null ? 0 : taken.start[i]);
            out.addProperty("endTime", taken == null ? 0 : taken.end[i]);
            out.addProperty("isCompleted", taken != null && taken.completed[i]);
            out.addProperty("isFailed", taken != null && taken.failed[i]);
            JsonArray description = new JsonArray();
            for (JsonElement item : sub.getAsJsonArray("description")) {
                JsonObject entry = new JsonObject();
                entry.add("type", item.getAsJsonObject().get("type"));
                entry.add("data", dataKeys(item.getAsJsonObject().getAsJsonObject("data"), apiKeys));
                description.add(entry);
            }
            out.add("description", description);
            out.add("data", dataKeys(sub.getAsJsonObject("data"), apiKeys));
            subtasks.add(out);
        }
        job.add("subtasks", subtasks);
        return job;
    }

    private static JsonObject dataKeys(JsonObject data, boolean apiKeys) {
        JsonObject out = new JsonObject();
        if (data != null) {
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                String key = apiKeys ? API_DATA_KEYS.getOrDefault(entry.getKey(), entry.getKey()) : entry.getKey();
                out.add(key, entry.getValue());
            }
        }
        return out;
    }
}
