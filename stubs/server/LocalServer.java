// Local stand-in for the app's server (user/*, alarm/*, upload), its config server (user/FindServer) and the sunrise-sunset.org json API.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Run with {@code java stubs/server/LocalServer.java [port]} from the project folder (port 3008
 * unless given, or -Dport). Users and their alarms live in memory; uploads go to a folder
 * (-Dserver.uploads, else a temporary one); FindServer answers from find-server.json beside this
 * file (-Dserver.config). Point the app at it with -Dapp.server=http://127.0.0.1:PORT/.
 */
public class LocalServer {

    /** A signed-up user: id, name, device and current token. */
    static final class User {
        /**
         * These fields are fixed at signup, so a device that signs up again gets this same object
         * back with the same uid and userName.
         */
        final String uid, userName, deviceId;
        /**
         * Maps LocalAlarmId (as a string) to the alarm map as the app sent it; insertion order is
         * kept, and every access locks on this User.
         */
        final Map<String, Map<String, Object>> alarms = new LinkedHashMap<>();
        final String created = Instant.now().toString();
        /**
         * Null after logout; while set, usersByToken maps this value to this user, and signup and
         * logout change both together under the server's lock.
         */
        String token;

        User(String uid, String userName, String deviceId) {
            this.uid = uid;
            this.userName = userName;
            this.deviceId = deviceId;
        }
    }

    /**
     * Thrown by the handlers to pick the HTTP status; handle turns it into an error envelope with
     * this status and message.
     */
    static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Checked on every authenticated call; a token leaves this map when its user signs up again or
     * logs out.
     */
    final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    /**
     * Entries are never removed, so a device id maps to the same user for the life of the server.
     */
    final Map<String, User> usersByDevice = new ConcurrentHashMap<>();
    final Path uploads;
    final Path config;
    HttpServer http;

    LocalServer(Path uploads, Path config) {
        this.uploads = uploads;
        this.config = config;
    }

    public static void main(String[] args) throws IOException {
        // An argument wins over -Dport; a non-numeric one makes Integer.parseInt throw before the
        // server starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 3008);
        HttpServer server = start(port);
        System.out.println("LocalServer listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one); stop it with {@code stop(0)}. */
    public static HttpServer start(int port) throws IOException {
        String dir = System.getProperty("server.uploads");
        // Without -Dserver.uploads each run gets a new empty temporary folder, so uploads from
        // earlier runs are not served.
        Path uploads = dir != null ? Paths.get(dir) : Files.createTempDirectory("local-server-uploads");
        // The relative default is resolved against the working directory, so it is found only when
        // run from the project folder.
        Path config = Paths.get(System.getProperty("server.config", "stubs/server/find-server.json"));
        LocalServer server = new LocalServer(uploads, config);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        // A cached pool runs exchanges in parallel, which is why user state is guarded by locks.
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server.http;
    }

    /**
     * Routes by path, then by method. GET /uploads serves files and PUT /upload stores one; /json,
     * FindServer and the user and alarm calls need POST. Every reply is JSON except served files
     * and FindServer.
     */
    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        // This is the last path segment, e.g. /alarm/ViewAlarm gives ViewAlarm. It names the reply
        // unless the body has EventName, and error replies always use it.
        String event = path.substring(path.lastIndexOf('/') + 1);
        try {
            // The whole body is read before routing, so both the multipart parser and the JSON
            // parser work on complete input.
            byte[] body = readAll(exchange);
            if (method.equals("GET") && path.startsWith("/uploads/")) {
                // normalize folds away ".." segments, so the startsWith check rejects any path
                // landing outside the uploads folder. Both that and a missing file give 404.
                Path file = uploads.resolve(path.substring("/uploads/".length())).normalize();
                if (!file.startsWith(uploads) || !Files.isRegularFile(file)) throw new HttpError(404, "No such file");
                String type = URLConnection.guessContentTypeFromName(file.toString());
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
                return;
            }
            if (path.equals("/upload")) {
                if (!method.equals("PUT")) throw new HttpError(405, "Use PUT");
                // Called only for its check: an unknown or missing token stops the upload with 401
                // before any file is written.
                user(exchange);
                sendJson(exchange, 200, envelope("Upload", upload(exchange, body)));
                return;
            }
            if (!method.equals("POST")) throw new HttpError(405, "Use POST");
            if (path.equals("/json")) {
                // Takes its inputs from the query string, not the body, and replies with the bare
                // sunrise object, without the envelope.
                sendJson(exchange, 200, sunrise(query(exchange.getRequestURI().getRawQuery())));
                return;
            }
            if (path.equals("/user/FindServer")) {
                // The config file is sent byte for byte, unparsed; a missing file raises
                // IOException and so gives 500.
                send(exchange, 200, "application/json", Files.readAllBytes(config));
                return;
            }
            // An empty body becomes an empty map, so calls that need Data then fail in asMap with
            // 400.
            Map<String, Object> request = body.length == 0 ? new LinkedHashMap<>() : asMap(Json.parse(new String(body, StandardCharsets.UTF_8)));
            Object data;
            switch (path) {
                case "/user/SignupWithoutLogin": data = signup(asMap(request.get("Data"))); break;
                case "/user/Logout": data = logout(user(exchange)); break;
                case "/alarm/ViewAlarm": data = viewAlarms(user(exchange)); break;
                case "/alarm/AddAlarm":
                // Add and update are the same upsert: the alarm replaces any earlier one with the
                // same LocalAlarmId.
                case "/alarm/UpdateAlarm": data = saveAlarm(user(exchange), asMap(request.get("Data"))); break;
                case "/alarm/AddMultipleAlarm": data = saveAlarms(user(exchange), request.get("Data")); break;
                case "/alarm/DeleteAlarm": data = deleteAlarm(user(exchange), asMap(request.get("Data"))); break;
                default: throw new HttpError(404, "No such endpoint: " + path);
            }
            Object name = request.get("EventName");
            sendJson(exchange, 200, envelope(name != null ? name.toString() : event, data));
        } catch (HttpError | RuntimeException | IOException e) {
            // HttpError keeps its own status and IOException maps to 500. Any other runtime
            // failure, such as a JSON parse error, maps to 400.
            int status = e instanceof HttpError ? ((HttpError) e).status : e instanceof IOException ? 500 : 400;
            // The error reply keeps the envelope's shape with Data null, the HTTP status as
            // ReturnCode, the exception message (the text "null" if none) and ReturnValue false.
            Map<String, Object> error = envelope(event, null);
            error.put("ReturnCode", status);
            error.put("ReturnMsg", String.valueOf(e.getMessage()));
            error.put("ReturnValue", false);
            sendJson(exchange, status, error);
        } finally {
            exchange.close();
        }
    }

    /**
     * LinkedHashMap keeps these keys in this order in the written JSON; callers may overwrite
     * entries afterwards, as the error path does.
     */
    static Map<String, Object> envelope(String event, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Data", data);
        out.put("EventName", event);
        out.put("ReturnCode", 200);
        out.put("ReturnMsg", "SUCCESS");
        out.put("ReturnValue", true);
        return out;
    }

    // ---- users ----

    /** A device that signed up before gets its user back with a fresh token; any other is a new user. */
    synchronized Map<String, Object> signup(Map<String, Object> data) {
        Object device = data.get("DeviceId");
        // A missing or empty DeviceId gets a random one, so such a signup always makes a new user.
        String deviceId = device != null && !device.toString().isEmpty() ? device.toString() : UUID.randomUUID().toString();
        // The new user's name counts users so far: the third new device becomes user3.
        User user = usersByDevice.computeIfAbsent(deviceId, d -> new User(UUID.randomUUID().toString(), "user" + (usersByDevice.size() + 1), d));
        // Dropping the previous token first means a repeat signup from the same device makes the
        // earlier token answer 401.
        if (user.token != null) usersByToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);

        Map<String, Object> out = describe(user);
        out.put("PushToken", data.get("PushToken"));
        out.put("DeviceType", data.get("DeviceType"));
        return out;
    }

    /**
     * After logout the token gives 401 and describe reports IsLogin false until the device signs
     * up again.
     */
    synchronized Map<String, Object> logout(User user) {
        usersByToken.remove(user.token);
        user.token = null;
        return describe(user);
    }

    /**
     * This is the shared reply for signup and logout; IsActive is always true and IsLogin follows
     * whether a token is set.
     */
    static Map<String, Object> describe(User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Uid", user.uid);
        out.put("UserName", user.userName);
        out.put("Token", user.token);
        out.put("IsActive", true);
        out.put("IsLogin", user.token != null);
        out.put("CreateDate", user.created);
        return out;
    }

    /**
     * The X-Authorization header carries the bare token from signup; a missing header or an
     * unknown token gives 401.
     */
    User user(HttpExchange exchange) throws HttpError {
        String token = exchange.getRequestHeaders().getFirst("X-Authorization");
        User user = token != null ? usersByToken.get(token) : null;
        if (user == null) throw new HttpError(401, "Unknown or missing X-Authorization token");
        return user;
    }

    // ---- alarms, keyed by LocalAlarmId ----

    List<Object> viewAlarms(User user) {
        // A copy is returned so the list can be written out after the lock is released, without
        // racing a save or delete.
        synchronized (user) {
            return new ArrayList<>(user.alarms.values());
        }
    }

    Map<String, Object> saveAlarm(User user, Map<String, Object> alarm) throws HttpError {
        // The key is the id's string form, so the JSON number 5 and the string "5" name the same
        // alarm.
        Object id = alarm.get("LocalAlarmId");
        if (id == null) throw new HttpError(400, "LocalAlarmId is required");
        synchronized (user) {
            // The whole map replaces the stored one, so fields left out of an update are dropped;
            // the alarm keeps its original place in the order.
            user.alarms.put(id.toString(), alarm);
        }
        return alarm;
    }

    /** Saves each alarm of the list; Data comes back empty, as the app reads only ReturnValue. */
    Object saveAlarms(User user, Object alarms) throws HttpError {
        if (!(alarms instanceof List)) throw new HttpError(400, "Data must be a list of alarms");
        // Alarms are saved one by one with no rollback. If the third lacks LocalAlarmId, the first
        // two stay saved and the call gives 400.
        for (Object alarm : (List<?>) alarms) saveAlarm(user, asMap(alarm));
        return null;
    }

    Map<String, Object> deleteAlarm(User user, Map<String, Object> data) throws HttpError {
        Object id = data.get("LocalAlarmId");
        synchronized (user) {
            // A missing id and an unknown id both give 404; the reply echoes the id as the client
            // sent it.
            if (id == null || user.alarms.remove(id.toString()) == null) throw new HttpError(404, "No such alarm");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("LocalAlarmId", id);
        return out;
    }

    // ---- upload: multipart PUT with a file part ("File") and a "Type" part ----

    String upload(HttpExchange exchange, byte[] body) throws IOException, HttpError {
        // String.valueOf turns a missing header into the text "null", which has no boundary and so
        // gives 400.
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (at < 0) throw new HttpError(400, "Expected multipart/form-data");
        // For example, multipart/form-data; boundary="xY"; charset=x gives --xY. Quotes are
        // removed, the text is cut at the first semicolon, and two dashes are prefixed.
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the file's bytes survive the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String fileName = null, type = "Files";
        byte[] file = null;
        // Splitting also yields the preamble and the closing "--" tail; these have no blank line
        // after headers and are skipped.
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            // Each part ends with the CRLF before the next delimiter, which is not part of the
            // content.
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            if (headers.contains("filename=")) {
                // The filename comes from its quoted value; when several parts carry a file, the
                // last one wins.
                fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (headers.contains("name=\"Type\"")) {
                // Only letters and digits are kept, so Type serves as a single folder name;
                // without a Type part the folder is Files.
                type = content.trim().replaceAll("[^A-Za-z0-9]", "");
            }
        }
        if (file == null) throw new HttpError(400, "No file part");
        // An extension is kept only if 1 to 5 letters or digits follow the last dot. For example,
        // photo.jpeg gives .jpeg, a.tar.gz gives .gz, and README gives none.
        String extension = fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? fileName.substring(fileName.lastIndexOf('.')) : "";
        // A random name keeps two uploads with the same file name from overwriting each other.
        String name = type + "/" + UUID.randomUUID() + extension;
        Path target = uploads.resolve(name);
        Files.createDirectories(target.getParent());
        Files.write(target, file);
        // The URL is built from the request's Host header, so it points at this server's GET
        // /uploads route as the client reached it.
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/uploads/" + name;
    }

    // ---- sunrise-sunset.org "json": lat, lng, date (yyyy-MM-dd or today); ISO times (formatted=0) ----

    static final String NO_EVENT = "1970-01-01T00:00:01+00:00";

    static Map<String, Object> sunrise(Map<String, String> query) {
        Map<String, Object> out = new LinkedHashMap<>();
        double lat, lng;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lng = Double.parseDouble(query.get("lng"));
        } catch (RuntimeException e) {
            // A missing or non-numeric lat or lng becomes NaN. The test below is negated because
            // every comparison with NaN is false, so NaN fails it and gives INVALID_REQUEST.
            lat = lng = Double.NaN;
        }
        if (!(Math.abs(lat) <= 90 && Math.abs(lng) <= 180)) {
            out.put("results", "");
            out.put("status", "INVALID_REQUEST");
            return out;
        }
        LocalDate date = parseDate(query.get("date"));
        if (date == null) {
            out.put("results", "");
            out.put("status", "INVALID_DATE");
            return out;
        }
        double[] sunriseSunset = Sun.event(date, lat, lng, -0.833);
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("sunrise", time(sunriseSunset[0]));
        results.put("sunset", time(sunriseSunset[2]));
        results.put("solar_noon", time(sunriseSunset[1]));
        // With no rise, the flag decides: 86400 seconds if the sun stays up, 0 if down. Otherwise
        // the length is set minus rise times 86400, e.g. 0.5 days gives 43200.
        results.put("day_length", Double.isNaN(sunriseSunset[0]) ? (sunriseSunset[3] > 0 ? 86400L : 0L)
                : Math.round((sunriseSunset[2] - sunriseSunset[0]) * 86400));
        String[] names = {"civil", "nautical", "astronomical"};
        // Each twilight is the same event for the sun 6, 12 or 18 degrees below the horizon; where
        // it never gets that low, both times are the 1970 marker.
        double[] depressions = {-6, -12, -18};
        for (int i = 0; i < names.length; i++) {
            double[] twilight = Sun.event(date, lat, lng, depressions[i]);
            results.put(names[i] + "_twilight_begin", time(twilight[0]));
            results.put(names[i] + "_twilight_end", time(twilight[2]));
        }
        out.put("results", results);
        out.put("status", "OK");
        return out;
    }

    /** A Julian day as UTC "yyyy-MM-ddTHH:mm:ss+00:00"; no event gives the service's 1970 marker. */
    static String time(double julianDay) {
        if (Double.isNaN(julianDay)) return NO_EVENT;
        // 2440587.5 is the Julian day of the Unix epoch; e.g. 2451545.0 is 10957.5 days later,
        // which gives 2000-01-01T12:00:00+00:00.
        Instant instant = Instant.ofEpochMilli(Math.round((julianDay - 2440587.5) * 86400000L));
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'").withZone(ZoneOffset.UTC).format(instant);
    }

    static LocalDate parseDate(String date) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // No date, an empty one or "today" in any case means the current UTC date, not the
        // server's local one.
        if (date == null || date.isEmpty() || date.equalsIgnoreCase("today")) return today;
        try {
            return LocalDate.parse(date);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /** The sunrise equation (NOAA's low-precision form): times as Julian days, UTC. */
    static final class Sun {
        /**
         * For the given solar altitude: {rise, transit (solar noon), set, +1 if the sun stays above
         * or -1 if it stays below that altitude all day}; rise and set are NaN when there is none.
         */
        static double[] event(LocalDate date, double lat, double lng, double altitude) {
            double n = date.toEpochDay() - 10957;           // days since 2000-01-01 (noon epoch J2000)
            double meanNoon = n - lng / 360;                 // mean solar noon, east longitudes positive
            double m = Math.toRadians((357.5291 + 0.98560028 * meanNoon) % 360);
            double center = 1.9148 * Math.sin(m) + 0.0200 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
            double lambda = Math.toRadians((Math.toDegrees(m) + center + 180 + 102.9372) % 360);
            // Adding 2451545.0 turns days counted from the 2000 epoch into a Julian day, the unit
            // time() converts.
            double transit = 2451545.0 + meanNoon + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
            double declination = Math.asin(Math.sin(lambda) * Math.sin(Math.toRadians(23.4397)));
            double phi = Math.toRadians(lat);
            // This is the cosine of the hour angle at which the sun reaches the requested
            // altitude. Outside -1..1 the sun never crosses that altitude that day.
            double cosHourAngle = (Math.sin(Math.toRadians(altitude)) - Math.sin(phi) * Math.sin(declination))
                    / (Math.cos(phi) * Math.cos(declination));
            // Below -1 the sun stays above the altitude all day (flag +1), and above 1 it stays
            // below (flag -1). Transit is still returned for solar noon.
            if (cosHourAngle < -1 || cosHourAngle > 1) {
                return new double[]{Double.NaN, transit, Double.NaN, cosHourAngle < -1 ? 1 : -1};
            }
            // The hour angle over 360 gives a fraction of a day: 90 degrees gives 0.25, putting
            // rise and set six hours either side of transit.
            double halfDay = Math.toDegrees(Math.acos(cosHourAngle)) / 360;
            return new double[]{transit - halfDay, transit, transit + halfDay, 0};
        }
    }

    // ---- plumbing ----

    static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without = or with an empty name are skipped, and a repeated name keeps its
            // last value. URLDecoder also turns + into a space.
            if (eq > 0) out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return out;
    }

    static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        // Parsed JSON objects always have String keys, so the cast holds for them; anything else,
        // null included, gives 400 in handle.
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new IllegalArgumentException("Expected a JSON object");
    }

    static void sendJson(HttpExchange exchange, int status, Object json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", Json.write(json).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Minimal JSON: objects to LinkedHashMap, arrays to ArrayList, numbers to Long or Double. */
    static final class Json {
        /**
         * Holds the input and the read position shared by value, string and expect; each call
         * advances pos past what it consumed.
         */
        final String text;
        int pos;

        Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.skip();
            if (json.pos != text.length()) throw new IllegalArgumentException("Trailing characters");
            return value;
        }

        void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        Object value() {
            skip();
            // Reading past the end throws StringIndexOutOfBoundsException, so truncated input such
            // as "[1," fails and handle answers 400.
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skip();
                if (text.charAt(pos) == '}') { pos++; return map; }
                do {
                    skip();
                    String key = string();
                    skip();
                    expect(':');
                    map.put(key, value());
                    skip();
                } while (text.charAt(pos++) == ',');
                // The loop's charAt(pos++) consumes the separator; when it is not a comma, that
                // consumed char must close the object, as } does in {"a":1}.
                if (text.charAt(pos - 1) != '}') throw new IllegalArgumentException("Expected }");
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skip();
                if (text.charAt(pos) == ']') { pos++; return list; }
                do {
                    list.add(value());
                    skip();
                } while (text.charAt(pos++) == ',');
                if (text.charAt(pos - 1) != ']') throw new IllegalArgumentException("Expected ]");
                return list;
            }
            if (c == '"') return string();
            // Literals match by prefix, so extra letters as in [truex] fail at the next separator
            // check rather than here.
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            // A number is any run of sign, digit, dot and exponent characters. Whether it is well
            // formed is left to Long.valueOf and Double.valueOf, which throw otherwise.
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            if (number.isEmpty()) throw new IllegalArgumentException("Unexpected " + c);
            // A whole number gives a Long, while 4.0 and 4e1 give Doubles. A whole number beyond
            // the Long range throws and so gives 400.
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        void expect(char c) {
            if (text.charAt(pos++) != c) throw new IllegalArgumentException("Expected " + c);
        }

        String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            // Reads up to the closing quote; a backslash makes the next char an escape, so \" does
            // not end the string.
            for (char c; (c = text.charAt(pos++)) != '"'; ) {
                if (c != '\\') { out.append(c); continue; }
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': out.append('\n'); break;
                    case 't': out.append('\t'); break;
                    case 'r': out.append('\r'); break;
                    case 'b': out.append('\b'); break;
                    case 'f': out.append('\f'); break;
                    case 'u': out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: out.append(e);
                }
            }
            return out.toString();
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        /**
         * Writes compactly with no spaces; map keys go through String.valueOf, so a non-string key
         * is written as its text.
         */
        static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(sep);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String sep = "";
                for (Object item : (List<?>) value) {
                    out.append(sep);
                    write(item, out);
                    sep = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') out.append('\\').append(c);
                    else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
                }
                out.append('"');
            } else {
                out.append(value); // numbers, booleans, null
            }
        }
    }
}
