/*
 * Stands in for the app's API server, which cannot be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver that serves only the calls the app makes. Users and events come from
 * stubs/data.tsv; walks posted to it are kept in memory, and every answer is computed from them.
 * Start it with: java stubs/ApiServer.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    static final DateTimeFormatter WALK_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    record Walk(String user, double distance, long steps, LocalDate date, String category) {
    }

    final Map<String, String[]> users = new HashMap<>();
    final List<String[]> events = new ArrayList<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final List<Walk> walks = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, Paths.get("stubs", "data.tsv"));
        System.out.println("API server replacement on http://127.0.0.1:" + port);
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        ApiServer api = new ApiServer();
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.split("\t");
            if (fields[0].equals("user")) {
                api.users.put(fields[1], fields);
            } else if (fields[0].equals("event")) {
                api.events.add(fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        Map<String, String> body = new HashMap<>();
        Matcher matcher = FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (matcher.find()) {
            body.put(matcher.group(1), matcher.group(2).replaceAll("\\\\(.)", "$1"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        int status = 200;
        if (user == null && (path.equals("/api/stats/add_stats") || path.equals("/api/stats/distance_by_date"))) {
            path = "unauthorized";
        }
        switch (path) {
            case "/api/user/login": {
                String[] known = users.get(body.get("username"));
                if (known != null && known[2].equals(body.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, known[1]);
                    answer.put("message", "Success");
                    answer.put("token", token);
                } else {
                    answer.put("message", "Invalid username or password");
                }
                break;
            }
            case "/api/stats/add_stats":
                walks.add(new Walk(user, Double.parseDouble(body.get("distance")), Long.parseLong(body.get("steps")),
                        OffsetDateTime.parse(body.get("date"), WALK_DATE).toLocalDate(), body.get("category")));
                answer.put("message", "Success");
                break;
            case "/api/stats/distance_by_date": {
                answer.put("message", "success");
                LocalDate today = LocalDate.now();
                sums(answer, user, today, "totalDistanceToday", "totalStepsToday");
                sums(answer, user, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), "totalDistanceWeek", "totalStepsWeek");
                sums(answer, user, today.withDayOfMonth(1), "totalDistanceMonth", "stepsMonth");
                sums(answer, user, LocalDate.MIN, "totalDistance", "totalSteps");
                break;
            }
            case "/api/stats/distance_by_district": {
                Map<String, Long> byDistrict = new HashMap<>();
                for (Walk walk : walks) {
                    byDistrict.merge(users.get(walk.user())[3], walk.steps(), Long::sum);
                }
                List<Object> stat = new ArrayList<>();
                byDistrict.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                        .forEach(e -> stat.add(Map.of("_id", e.getKey(), "totalSteps", e.getValue())));
                answer.put("message", "Success");
                answer.put("Stat", stat);
                break;
            }
            case "/api/event/view_events": {
                List<Object> list = new ArrayList<>();
                for (String[] event : events) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("_id", event[1]);
                    item.put("title", event[2]);
                    item.put("date", event[3]);
                    list.add(item);
                }
                answer.put("message", "Success");
                answer.put("Events", list);
                break;
            }
            case "unauthorized":
                status = 401;
                answer.put("message", "Unauthorized");
                break;
            default:
                status = 404;
                answer.put("message", "Not found");
        }
        byte[] bytes = json(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The distance and steps of the user's walks dated from the given day to today. */
    void sums(Map<String, Object> answer, String user, LocalDate from, String distanceKey, String stepsKey) {
        double distance = 0;
        long steps = 0;
        for (Walk walk : walks) {
            if (walk.user().equals(user) && !walk.date().isBefore(from) && !walk.date().isAfter(LocalDate.now())) {
                distance += walk.distance();
                steps += walk.steps();
            }
        }
        answer.put(distanceKey, distance);
        answer.put(stepsKey, steps);
    }

    static String json(Object value) {
        if (value instanceof Map<?, ?> map) {
            List<String> fields = new ArrayList<>();
            map.forEach((k, v) -> fields.add(json(k) + ":" + json(v)));
            return "{" + String.join(",", fields) + "}";
        }
        if (value instanceof List<?> list) {
            List<String> items = new ArrayList<>();
            list.forEach(v -> items.add(json(v)));
            return "[" + String.join(",", items) + "]";
        }
        if (value instanceof String text) {
            return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(value);
    }
}
