/*
 * Stand-in for the IME Pay payment gateway that the SDK (com.velvivan.imepaysdk) talks to. The SDK's merchant post
 * goes to the merchant (the shop stand-in's imepay_merchant), not here.
 * Paths under baseUrl() ("http://127.0.0.1:<port>/api/"): Web/GetToken, Web/V2/ValidateUser, Web/V2/ValidateOTP,
 * Web/Payment, Web/Confirm.
 * Every call needs "Authorization: Basic ..." and a Module header, else HTTP 401. Tokens are bound to the
 * credentials, merchant code, amount and reference they were issued for; ValidateUser checks the wallet PIN and
 * "sends" the OTP; Payment needs a valid unused token, the verified mobile number and the PIN again.
 * Test wallet (stand-in for the device/billing side): any 10-digit mobile number, PIN 1234, OTP 5678.
 * Billing stand-in: Payment answers ResponseCode 1 ("Payment not completed.") unless a test called setPaid(true).
 * A test can make a path answer another ResponseCode (setCode, e.g. one the SDK does not know) until clearCodes.
 */
package stubs.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GatewayServer {

    public static final String TEST_PIN = "1234";
    public static final String TEST_OTP = "5678";

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private volatile boolean paid;
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Set<String> otpSent = new HashSet<>();
    private final Set<String> otpVerified = new HashSet<>();
    private final Map<String, Txn> transactions = new HashMap<>();

    private static final class Token {
        String auth, merchantCode, amount, refId;
        boolean used;
    }

    private static final class Txn {
        String merchantCode, refId, msisdn;
    }

    private GatewayServer(HttpServer http) {
        this.http = http;
    }

    public static GatewayServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            GatewayServer server = new GatewayServer(http);
            http.createContext("/api/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setCode(String path, int code) {
        codes.put(path, code);
    }

    public void clearCodes() {
        codes.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String module = ex.getRequestHeaders().getFirst("Module");
        int status = 200;
        Map<String, Object> answer = null;
        if (!"POST".equals(ex.getRequestMethod())) {
            status = 405;
        } else if (!validAuth(auth) || module == null || module.isEmpty()) {
            status = 401;
        } else {
            try {
                JsonObject in = GSON.fromJson(readBody(ex.getRequestBody()), JsonObject.class);
                if (in == null) {
                    status = 400;
                } else {
                    synchronized (this) {
                        answer = answer(path, auth, in);
                    }
                    if (answer == null) status = 404;
                    else if (codes.containsKey(path)) answer.put("ResponseCode", codes.get(path));
                }
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        byte[] body = answer == null ? new byte[0] : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private Map<String, Object> answer(String path, String auth, JsonObject in) {
        switch (path) {
            case "Web/GetToken":
                return getToken(auth, in);
            case "Web/V2/ValidateUser":
                return validateUser(in);
            case "Web/V2/ValidateOTP":
                return validateOtp(in);
            case "Web/Payment":
                return payment(auth, in);
            case "Web/Confirm":
                return confirm(in);
            default:
                return null;
        }
    }

    private Map<String, Object> getToken(String auth, JsonObject in) {
        String merchantCode = str(in, "MerchantCode"), amount = str(in, "Amount"), refId = str(in, "RefId");
        Map<String, Object> out;
        if (merchantCode.isEmpty() || !validAmount(amount)) {
            out = result(1, "Invalid merchant code or amount.");
            out.put("TokenId", "");
            return out;
        }
        Token token = new Token();
        token.auth = auth;
        token.merchantCode = merchantCode;
        token.amount = amount;
        token.refId = refId;
        String id = UUID.randomUUID().toString().replace("-", "");
        tokens.put(id, token);
        out = result(0, "Success");
        out.put("TokenId", id);
        return out;
    }

    private Map<String, Object> validateUser(JsonObject in) {
        String msisdn = str(in, "Msisdn");
        if (!msisdn.matches("\\d{10}")) return result(102, "Invalid mobile number.");
        if (!TEST_PIN.equals(str(in, "Pin"))) return result(101, "Invalid PIN.");
        otpVerified.remove(msisdn);
        otpSent.add(msisdn);
        return result(100, "OTP sent to " + msisdn);
    }

    private Map<String, Object> validateOtp(JsonObject in) {
        String msisdn = str(in, "Msisdn");
        if (!otpSent.contains(msisdn) || !TEST_OTP.equals(str(in, "Otp"))) {
            return result(1, "Your OTP Pin is not correct");
        }
        otpSent.remove(msisdn);
        otpVerified.add(msisdn);
        return result(0, "OTP verified");
    }

    private Map<String, Object> payment(String auth, JsonObject in) {
        String msisdn = str(in, "Msisdn");
        Token token = tokens.get(str(in, "TokenId"));
        Map<String, Object> out;
        if (token == null || token.used || !token.auth.equals(auth) || !token.merchantCode.equals(str(in, "MerchantCode"))
                || !token.amount.equals(str(in, "Amount")) || !token.refId.equals(str(in, "RefId"))) {
            out = result(1, "Invalid payment token.");
        } else if (!otpVerified.contains(msisdn)) {
            out = result(1, "Mobile number not verified.");
        } else if (!TEST_PIN.equals(str(in, "Pin"))) {
            out = result(1, "Invalid PIN.");
        } else if (!paid) {
            out = result(1, "Payment not completed.");
        } else {
            token.used = true;
            otpVerified.remove(msisdn);
            Txn txn = new Txn();
            txn.merchantCode = token.merchantCode;
            txn.refId = token.refId;
            txn.msisdn = msisdn;
            String id = "TX" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
            transactions.put(id, txn);
            out = result(0, "Success");
            out.put("TransactionId", id);
            return out;
        }
        out.put("TransactionId", "");
        return out;
    }

    private Map<String, Object> confirm(JsonObject in) {
        Txn txn = transactions.get(str(in, "TransactionId"));
        if (txn == null || !txn.merchantCode.equals(str(in, "MerchantCode")) || !txn.refId.equals(str(in, "RefId"))
                || !txn.msisdn.equals(str(in, "Msisdn"))) {
            return result(1, "Unknown transaction.");
        }
        return result(0, "Payment confirmed");
    }

    private static Map<String, Object> result(int code, String description) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("ResponseCode", code);
        out.put("ResponseDescription", description);
        return out;
    }

    private static boolean validAuth(String auth) {
        if (auth == null || !auth.startsWith("Basic ")) return false;
        try {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            return colon > 0 && colon < pair.length() - 1;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static boolean validAmount(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : "";
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
