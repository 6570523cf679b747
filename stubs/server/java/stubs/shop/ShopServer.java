/*
 * Stand-in for the shop's back end: the one server behind WsConstants.BASE_URL (Volley), the Retrofit base URL and
 * ApiClient. It keeps a small shop in memory (seeded from stubs/server/shop-data.json, or System property "shop.data")
 * and answers every path the app calls, plus placeholder PNGs under img/ and uploaded profile pictures under uploads/.
 * Plain JDK HTTP server; the shop's logic is in Shop.
 */
package stubs.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int[] PALETTE = {0xEF9A9A, 0xA5D6A7, 0x90CAF9, 0xFFF59D, 0xCE93D8, 0xFFCC80};
    private static final Pattern COLOUR = Pattern.compile("([0-9a-fA-F]{6})\\.png$");

    private final HttpServer http;
    private final Shop shop;
    private final Map<Integer, byte[]> pngs = new HashMap<>();
    /** Paths (last segment) that answer HTTP 503, as the shop's server does while that part of it is down; tests set them. */
    public final Set<String> down = ConcurrentHashMap.newKeySet();

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    public static ShopServer start(int port) {
        try {
            String file = System.getProperty("shop.data", "stubs/server/shop-data.json");
            String data = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ShopServer server = new ShopServer(http, new Shop(data));
            server.shop.base = server.baseUrl();
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS or e-mail the shop would have sent to this phone number or address ("" if none). */
    public String outbox(String to) {
        synchronized (shop) {
            return shop.outbox.getOrDefault(to, "");
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) {
        ShopServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8731);
        System.out.println("Shop stand-in at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("img/")) {
                body = png(path);
                type = "image/png";
            } else if (path.startsWith("uploads/") && shop.uploads.containsKey(path)) {
                body = shop.uploads.get(path);
                type = body.length > 1 && (body[0] & 0xFF) == 0xFF && (body[1] & 0xFF) == 0xD8 ? "image/jpeg" : "image/png";
            } else if (down.contains(path.substring(path.lastIndexOf('/') + 1))) {
                status = 503;
                body = GSON.toJson(Shop.res(0, "Service unavailable")).getBytes(StandardCharsets.UTF_8);
            } else {
                Req r = Req.read(ex);
                Object answer;
                synchronized (shop) {
                    answer = shop.handle(path.substring(path.lastIndexOf('/') + 1), r);
                }
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = GSON.toJson(Shop.res(0, "Server error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private byte[] png(String path) throws IOException {
        Matcher m = COLOUR.matcher(path);
        int rgb = m.find() ? Integer.parseInt(m.group(1), 16) : PALETTE[Math.floorMod(path.hashCode(), PALETTE.length)];
        synchronized (pngs) {
            byte[] cached = pngs.get(rgb);
            if (cached != null) return cached;
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            pngs.put(rgb, out.toByteArray());
            return out.toByteArray();
        }
    }

    /** One request's parameters: query string, then a form-urlencoded, JSON (flat object) or multipart body; file parts kept apart. */
    static final class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String get(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty()) return v.trim();
            }
            return "";
        }

        boolean ar() {
            return get("lng_id").equalsIgnoreCase("ar");
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.toLowerCase().startsWith("multipart/")) {
                r.multipart(new String(body, StandardCharsets.ISO_8859_1), ct);
            } else if (ct.toLowerCase().startsWith("application/json")) {
                GSON.fromJson(new String(body, StandardCharsets.UTF_8), com.google.gson.JsonObject.class)
                        .entrySet().forEach(e -> r.p.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
            } else if (body.length > 0) {
                r.form(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(String body, String ct) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (!b.find()) return;
            for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] raw = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), raw);
                else p.put(name.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }
    }
}
