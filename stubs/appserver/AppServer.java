/*
 * Stand-in for the app's server (its herbal encyclopedia, search history, login and recognition
 * services), which cannot be had. Plants come from stubs/appserver/plants.json (read from the
 * working directory, the project root). Replies are {code, msg, data}; paths work with or without
 * a leading slash. Login takes any non-empty account and password (the values as
 * RequestHeaderInterceptor decoded them) and replies with the user as a JSON string in "data" and
 * its RequestSigner digest in "objKey"; nobody is VIP. Image recognition is a plain stand-in: it
 * takes the mean colour of the uploaded JPEG and answers with the three plants whose "color" in
 * plants.json is nearest, score = 1 - distance / 442 (whatever the type). Text recognition runs
 * Debian's tesseract on the uploaded image. Each plant's picture is served by the stand-in itself
 * at img/<dataId>.png: a plain 64x64 PNG of the plant's one solid "color", nothing drawn on it;
 * the list, search and detail replies give its absolute URL in "url".
 */
package appserver;

import app.vip.common.RequestSigner;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class AppServer {
    private static final Gson GSON = new Gson();
    private HttpServer server;
    private JsonObject db;
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    private final Map<String, Integer> searches = new HashMap<>();

    public static void main(String[] args) throws IOException {
        System.out.println("App server stand-in at " + start(8080).url());
    }

    /** Port 0 takes any free port. */
    public static AppServer start(int port) throws IOException {
        AppServer app = new AppServer();
        app.db = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/appserver/plants.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        app.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        app.server.createContext("/", app::handle);
        app.server.start();
        return app;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        if (path.startsWith("img/")) {
            picture(ex, path.substring(4).replace(".png", ""));
            return;
        }
        Object data;
        try {
            synchronized (this) {
                data = answer(path, p);
            }
        } catch (Exception e) {
            data = reply(500, String.valueOf(e.getMessage()), null);
        }
        byte[] body = (data instanceof JsonObject ? data.toString() : GSON.toJson(reply(200, "success", data)))
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plant's picture: a 64x64 PNG of its one solid "color". */
    private void picture(HttpExchange ex, String dataId) throws IOException {
        List<JsonObject> plant = find(pl -> pl.get("dataId").getAsString().equals(dataId));
        if (plant.isEmpty()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(plant.get(0).get("color").getAsString().substring(1), 16);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** A JsonObject is sent as the whole reply; anything else is the data of a code-200 reply. */
    private Object answer(String path, Map<String, String> p) throws Exception {
        String userId = p.get("userId");
        switch (path) {
            case "api/herbal/plants/get/group":
                return db.get("groups");
            case "api/herbal/plants/getPage/title": {
                int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
                int page = Integer.parseInt(p.getOrDefault("page", "1"));
                List<JsonObject> group = listed(find(pl -> pl.get("plantType").getAsString().equals(p.get("title"))));
                int from = Math.min(group.size(), (page - 1) * limit);
                return group.subList(from, Math.min(group.size(), from + limit));
            }
            case "api/herbal/plants/get/deatil":
                for (JsonObject pl : find(pl -> pl.get("dataId").getAsString().equals(p.get("dataId")))) {
                    JsonArray details = pl.getAsJsonArray("details").deepCopy();
                    for (JsonElement d : details) d.getAsJsonObject().addProperty("url", pictureUrl(pl));
                    return details;
                }
                return new JsonArray();
            case "api/herbal/plants/get/new/name": {
                String name = p.getOrDefault("name", "").trim();
                if (!name.isEmpty()) {
                    LinkedList<String> hist = history.computeIfAbsent(userId, k -> new LinkedList<>());
                    hist.remove(name);
                    hist.addFirst(name);
                    searches.merge(name, 1, Integer::sum);
                }
                return listed(find(pl -> pl.get("name").getAsString().contains(name)));
            }
            case "api/herbal/plants/get/record": {
                List<String> hot = new ArrayList<>(searches.keySet());
                hot.sort((a, b) -> searches.get(b) - searches.get(a));
                return hot.subList(0, Math.min(10, hot.size()));
            }
            case "api/herbal/plants/get/history": {
                List<Map<String, String>> hist = new ArrayList<>();
                for (String name : history.getOrDefault(userId, new LinkedList<>())) {
                    hist.add(Collections.singletonMap("name", name));
                }
                return hist;
            }
            case "api/herbal/plants/delete/ByIds":
                history.remove(userId);
                return null;
            case "api/user/login":
                return login(p.get("account"), p.get("password"));
            case "api/herbal/recognize/image":
                return recognize(image(p));
            case "api/herbal/recognize/text":
                return ocr(Base64.getMimeDecoder().decode(p.get("image")));
            default:
                return reply(404, "no such path: " + path, null);
        }
    }

    private static JsonObject login(String account, String password) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return reply(400, "账号或密码不能为空", null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", account);
        user.put("username", account);
        user.put("nickName", account);
        user.put("loginType", "1");
        user.put("vip", false);
        String data = GSON.toJson(user);
        JsonObject reply = reply(200, "登录成功", data);
        reply.addProperty("objKey", RequestSigner.sign(data));
        return reply;
    }

    private List<Map<String, Object>> recognize(BufferedImage img) {
        long r = 0, g = 0, b = 0, n = (long) img.getWidth() * img.getHeight();
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                r += (rgb >> 16) & 255;
                g += (rgb >> 8) & 255;
                b += rgb & 255;
            }
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject pl : find(pl -> true)) {
            int c = Integer.parseInt(pl.get("color").getAsString().substring(1), 16);
            double d = Math.sqrt(Math.pow((c >> 16 & 255) - r / n, 2) + Math.pow((c >> 8 & 255) - g / n, 2)
                    + Math.pow((c & 255) - b / n, 2));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", pl.get("name").getAsString());
            m.put("score", Math.round((1 - d / 442) * 100) / 100.0);
            result.add(m);
        }
        result.sort((x, y) -> Double.compare((Double) y.get("score"), (Double) x.get("score")));
        return result.subList(0, Math.min(3, result.size()));
    }

    private static String ocr(byte[] jpeg) throws Exception {
        File in = File.createTempFile("ocr", ".jpg");
        try {
            Files.write(in.toPath(), jpeg);
            Process proc = new ProcessBuilder("tesseract", in.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            proc.waitFor();
            return text.trim();
        } finally {
            in.delete();
        }
    }

    private static BufferedImage image(Map<String, String> p) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(p.get("image"))));
        if (img == null) throw new IOException("not an image");
        return img;
    }

    private List<JsonObject> find(Predicate<JsonObject> match) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("plants")) {
            if (match.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private String pictureUrl(JsonObject plant) {
        return url() + "img/" + plant.get("dataId").getAsString() + ".png";
    }

    /** The plants as the list calls give them: with their picture's URL, without details and colour. */
    private List<JsonObject> listed(List<JsonObject> plants) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pl : plants) {
            JsonObject row = pl.deepCopy();
            row.remove("details");
            row.remove("color");
            row.addProperty("url", pictureUrl(pl));
            out.add(row);
        }
        return out;
    }

    private static JsonObject reply(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }
}
