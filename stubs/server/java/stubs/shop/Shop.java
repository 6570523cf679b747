/*
 * Stand-in for the shop back end's logic (see ShopServer): catalogue, accounts, cart, wishlist, addresses, coupons,
 * orders, wallet, referrals, notifications, feedback and the IME Pay merchant post, all in memory. Key spellings
 * follow the app's readers.
 */
package stubs.shop;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Shop {
    static class Data {
        String support_email = "", support_phone = "", referral_msg = "%s", society_show = "1";
        double delivery_charge, minimum_price, referral_bonus;
        int minimum_order_amount, delivery_days = 5;
        List<Slot> slots;
        List<Named> categories, subcategories;
        List<Product> products;
        List<Slide> sliders, sliders2, banners;
        List<Page> pages;
        List<Country> countries;
        List<City> cities;
        List<Coupon> coupons;
        List<User> users;
    }

    static class Named { String id, category_id = "", name = "", name_ar = "", image = "", zipcode = ""; }
    static class Product {
        String id, category_id, subcategory_id, name, name_ar = "", brand = "", description = "";
        boolean top_seller, best_offer;
        List<String> images;
        List<Variant> variants;
    }
    static class Variant { String id, subunit, unit_option, image = ""; double price, discount_price; int stock; }
    static class Slide { String image, category_id = "", subcategory_id = ""; }
    static class Slot { String start_time, end_time; }
    static class Page { String title, title_ar = "", description; }
    static class Country { String id, name; List<String> states; }
    static class City { String id, name; List<Named> societies; }
    static class Coupon { String id, code, offer_type, description; double value, min_total; }
    static class User {
        String id, firstname = "", lastname = "", email = "", phone = "", password = "", referral_code = "",
                profile_pic = "", device_token = "", otp = "";
        double wallet;
        boolean verified;
    }
    static class Line { String id, variant; int qty; }
    static class Order {
        String id, user, date, deliveryDate, status = "0", pay, couponCode = "";
        double items, mrp, delivery, coupon, wallet, subTotal;
        Map<String, Object> address;
        List<Map<String, Object>> lines = new ArrayList<>();
    }

    private static final String[] ADDRESS_FIELDS = {"name", "address", "phoneno", "pincode", "city", "society", "state",
            "country", "landmark", "latitude", "longitude", "street_address"};

    final Data d;
    String base = "";
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The last SMS or e-mail text the shop would send, by phone or e-mail address. */
    final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final Map<String, Variant> variants = new HashMap<>();
    private final Map<String, Product> productOf = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Map<String, Line>> carts = new HashMap<>();
    private final Map<String, Set<String>> wishes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> walletLog = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> txns = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> notes = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 1000;

    Shop(String json) {
        d = new Gson().fromJson(json, Data.class);
        for (Product p : d.products) {
            products.put(p.id, p);
            for (Variant v : p.variants) {
                variants.put(v.id, v);
                productOf.put(v.id, p);
            }
        }
        for (User u : d.users) users.put(u.id, u);
    }

    Object handle(String path, ShopServer.Req r) {
        return switch (path) {
            case "slider_category_api" -> home(r);
            case "subcategroy" -> subcategories(r);
            case "SearchListing" -> suggest(r);
            case "search_api" -> search(r);
            case "product_api" -> productList(r);
            case "toppopular_api" -> products(r, filter(p -> p.top_seller), "No product found");
            case "ProductDetails" -> productDetails(r);
            case "productSlider_api" -> productSlider(r);
            case "cart_api" -> setCart(r);
            case "cartview_api" -> cartView(r);
            case "cartdelete_api" -> cartDelete(r);
            case "wishlistview_api" -> wishlist(r);
            case "wishlist_api" -> wish(r, true);
            case "wishlistdelete_api" -> wish(r, false);
            case "create_order", "orders_api" -> createOrder(r);
            case "Delivery_slot_date" -> deliveryDates();
            case "SlotDateTime" -> slots(r);
            case "ApplyCoupon" -> applyCoupon(r);
            case "minimum_order_amount" -> List.of(obj("minimum_order_amount", String.valueOf(d.minimum_order_amount)));
            case "get_wallet_amount" -> walletAmount(r);
            case "get_wallet_details" -> history(r, walletLog, "No record found");
            case "get_transaction_details" -> history(r, txns, "No transaction found");
            case "add_wallet_amount" -> addWallet(r);
            case "create_transaction" -> createTransaction(r);
            case "update_wallet" -> updateWallet(r);
            case "addressview_api" -> addressView(r);
            case "Addaddress_api" -> saveAddress(r, false);
            case "Updateaddress_api" -> saveAddress(r, true);
            case "addressdelete_api" -> deleteAddress(r);
            case "CityListing" -> cities();
            case "SocietyListing" -> societies(r);
            case "get_country" -> countries();
            case "get_state" -> states(r);
            case "ordersList_api", "ordersview_api" -> orderList(r, path.equals("ordersList_api") ? "orders_List" : "details");
            case "orderscancle_api" -> cancelOrder(r);
            case "orders_product_details_api" -> orderDetails(r);
            case "Order_Details" -> orderLines(r);
            case "signup" -> signup(r);
            case "login_api" -> login(r);
            case "social_login" -> socialLogin(r);
            case "UserLogin" -> otpLogin(r);
            case "VerifyOTP", "verifyOTP" -> verifyOtp(r);
            case "forgot_password_api" -> forgotPassword(r);
            case "change_password_api" -> changePassword(r);
            case "profile_api" -> profile(r);
            case "update_device_token" -> deviceToken(r);
            case "get_referral_code" -> referral(r);
            case "notification_api" -> list(listOf(notes, r.get("user_id")), "No notification found");
            case "feedback_api" -> feedback(r);
            case "page_api" -> pages(r);
            case "email" -> List.of(obj("email", d.support_email));
            case "whatsapp" -> List.of(obj("admin_phoneno", d.support_phone));
            case "imepay_merchant" -> merchantPost(r);
            default -> res(0, "Unknown path: " + path);
        };
    }

    // ---- JSON helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> res(int status, String msg, Object... kv) {
        Map<String, Object> m = obj("status", status, "msg", msg);
        m.putAll(obj(kv));
        return m;
    }

    private static Map<String, Object> ok(String msg, Object... kv) {
        return res(1, msg, kv);
    }

    private static Map<String, Object> fail(String msg, Object... kv) {
        return res(0, msg, kv);
    }

    private static Map<String, Object> list(List<?> items, String emptyMsg, Object... kv) {
        Map<String, Object> m = res(items.isEmpty() ? 0 : 1, items.isEmpty() ? emptyMsg : "", "details", items);
        m.putAll(obj(kv));
        return m;
    }

    private static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private String abs(String path) {
        if (path == null) return "";
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private static String name(String en, String ar, ShopServer.Req r) {
        return r.ar() && ar != null && !ar.isEmpty() ? ar : en;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static <T> List<T> listOf(Map<String, List<T>> m, String user) {
        return m.computeIfAbsent(user, k -> new ArrayList<>());
    }

    private User user(ShopServer.Req r) {
        return users.get(r.get("user_id"));
    }

    // ---- catalogue

    private Named category(String id) {
        return d.categories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private Named subcategory(String id) {
        return d.subcategories.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private List<Product> filter(java.util.function.Predicate<Product> test) {
        return products.values().stream().filter(test).collect(java.util.stream.Collectors.toList());
    }

    private int cartQty(User u, String variant) {
        Line l = u == null ? null : carts.getOrDefault(u.id, Map.of()).get(variant);
        return l == null ? 0 : l.qty;
    }

    private static long percent(Variant v) {
        return v.price <= 0 ? 0 : Math.round((v.price - v.discount_price) * 100 / v.price);
    }

    private Map<String, Object> productJson(Product p, ShopServer.Req r, User u) {
        List<Object> vs = new ArrayList<>();
        for (Variant v : p.variants) {
            vs.add(obj("variant_id", v.id, "unit", v.unit_option, "price", fmt(v.price), "discount", String.valueOf(percent(v)),
                    "discount_price", fmt(v.discount_price), "total_qty", String.valueOf(v.stock), "variant_image", abs(v.image),
                    "p_qty", String.valueOf(cartQty(u, v.id)), "unit_option", v.unit_option, "subunit", v.subunit));
        }
        List<Object> images = new ArrayList<>();
        for (String img : p.images) images.add(obj("id", p.id, "product_id", p.id, "product_image_name", abs(img)));
        boolean wished = u != null && wishes.getOrDefault(u.id, Set.of()).contains(p.id);
        return obj("product_id", p.id, "catid", p.category_id, "subcatid", p.subcategory_id, "product_name", name(p.name, p.name_ar, r),
                "brand_name", p.brand, "description", p.description, "wishlist", String.valueOf(wished),
                "product_image", abs(p.images.isEmpty() ? "" : p.images.get(0)), "slider_image", images, "variant", vs);
    }

    private Map<String, Object> card(Product p, ShopServer.Req r, User u) {
        Variant v = p.variants.stream().filter(x -> x.stock > 0).findFirst().orElse(p.variants.get(0));
        return obj("product_id", p.id, "variant_id", v.id, "product_name", name(p.name, p.name_ar, r), "mrp", fmt(v.price),
                "sel_price", fmt(v.discount_price), "varient", v.subunit + " " + v.unit_option, "discount_percent", percent(v),
                "in_stock", v.stock > 0 ? 1 : 0, "cart_pro_qty", cartQty(u, v.id), "product_image", abs(v.image));
    }

    private List<Object> slides(List<Slide> slides, ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Slide s : slides) {
            Named c = category(s.category_id), sc = subcategory(s.subcategory_id);
            out.add(obj("image", abs(s.image), "cat_id", s.category_id, "category_name", c == null ? "" : name(c.name, c.name_ar, r),
                    "subcat_id", s.subcategory_id, "sub_category_name", sc == null ? "" : name(sc.name, sc.name_ar, r)));
        }
        return out;
    }

    private Object home(ShopServer.Req r) {
        User u = user(r);
        List<Object> cats = new ArrayList<>(), top = new ArrayList<>(), best = new ArrayList<>();
        for (Named c : d.categories) cats.add(obj("category_id", c.id, "category_name", name(c.name, c.name_ar, r), "image", abs(c.image)));
        for (Product p : products.values()) {
            if (p.top_seller) top.add(card(p, r, u));
            if (p.best_offer) best.add(card(p, r, u));
        }
        return ok("", "slider-details", slides(d.sliders, r), "slider2_details", slides(d.sliders2, r),
                "banners_details", slides(d.banners, r), "category-details", cats, "top_seller_data", top, "best_offers_data", best);
    }

    private Object subcategories(ShopServer.Req r) {
        String cat = r.get("categroy_id", "category_id");
        List<Object> out = new ArrayList<>();
        for (Named s : d.subcategories) {
            if (s.category_id.equals(cat)) {
                out.add(obj("subcategory_id", s.id, "subcategory_name", name(s.name, s.name_ar, r), "category_id", s.category_id));
            }
        }
        return list(out, "No subcategory found");
    }

    private Object products(ShopServer.Req r, List<Product> found, String emptyMsg) {
        User u = user(r);
        List<Object> out = new ArrayList<>();
        for (Product p : found) out.add(productJson(p, r, u));
        return list(out, emptyMsg);
    }

    private Object productList(ShopServer.Req r) {
        String cat = r.get("categoryID"), sub = r.get("subCategoryID");
        List<Product> found = filter(p -> (cat.isEmpty() || p.category_id.equals(cat)) && (sub.isEmpty() || p.subcategory_id.equals(sub)));
        if (cat.isEmpty() && sub.isEmpty()) Collections.reverse(found);
        return products(r, found, "No product found");
    }

    private boolean matches(String query, String... names) {
        for (String n : names) if (n != null && n.toLowerCase(Locale.ROOT).contains(query)) return true;
        return false;
    }

    private Object search(ShopServer.Req r) {
        String q = r.get("product_name"), uid = r.get("user_id");
        if (users.containsKey(q) && !users.containsKey(uid)) {
            r.p.put("user_id", q);
            q = uid;
        }
        String query = q.toLowerCase(Locale.ROOT);
        return products(r, query.isEmpty() ? List.of() : filter(p -> matches(query, p.name, p.name_ar, p.brand)), "No product found");
    }

    private Object suggest(ShopServer.Req r) {
        String q = r.get("search").toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Product p : products.values()) {
                if (matches(q, p.name, p.name_ar)) out.add(obj("type", "product", "id", p.id, "name", name(p.name, p.name_ar, r), "image", abs(p.images.get(0))));
            }
            for (Named c : d.categories) {
                if (matches(q, c.name, c.name_ar)) out.add(obj("type", "category", "id", c.id, "name", name(c.name, c.name_ar, r), "image", abs(c.image)));
            }
            for (Named s : d.subcategories) {
                if (matches(q, s.name, s.name_ar)) out.add(obj("type", "sub_category", "id", s.id, "name", name(s.name, s.name_ar, r), "image", ""));
            }
        }
        return list(out, "No result found", "category_details", out);
    }

    private Object productDetails(ShopServer.Req r) {
        Product p = products.get(r.get("product_id", "productid"));
        return p == null ? fail("Product not found", "details", List.of()) : ok("", "details", List.of(productJson(p, r, user(r))));
    }

    private Object productSlider(ShopServer.Req r) {
        Product p = products.get(r.get("productid", "product_id"));
        return p == null ? fail("Product not found", "details", List.of()) : list((List<?>) productJson(p, r, null).get("slider_image"), "");
    }

    // ---- cart and wishlist

    private Map<String, Line> cart(User u) {
        return carts.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private Object setCart(ShopServer.Req r) {
        User u = user(r);
        Variant v = variants.get(r.get("variant_id"));
        if (u == null) return fail("Please login first");
        if (v == null) return fail("Product not found");
        int qty;
        try {
            qty = Integer.parseInt(r.get("qty"));
        } catch (NumberFormatException e) {
            return fail("Invalid quantity");
        }
        Map<String, Line> cart = cart(u);
        if (qty <= 0) {
            cart.remove(v.id);
            return ok("Removed from cart", "cart_count", cart.size());
        }
        if (qty > v.stock) return fail(v.stock == 0 ? "Out of stock" : "Only " + v.stock + " left in stock");
        Line line = cart.computeIfAbsent(v.id, k -> new Line());
        if (line.id == null) {
            line.id = next();
            line.variant = v.id;
        }
        line.qty = qty;
        return ok("Cart updated", "cart_count", cart.size());
    }

    private Object cartView(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("Please login first", "details", List.of());
        List<Object> out = new ArrayList<>();
        for (Line l : cart(u).values()) {
            Variant v = variants.get(l.variant);
            Product p = productOf.get(l.variant);
            String n = name(p.name, p.name_ar, r);
            out.add(obj("cart_id", l.id, "product_id", p.id, "variant_id", v.id, "product_qty", String.valueOf(l.qty),
                    "total_qty", String.valueOf(v.stock), "product_name", n, "proname", n, "price", fmt(v.price),
                    "discount_price", fmt(v.discount_price), "discount", String.valueOf(percent(v)), "subunit", v.subunit,
                    "unit_option", v.unit_option, "variant_image", abs(v.image)));
        }
        return list(out, "Your cart is empty");
    }

    private Object cartDelete(ShopServer.Req r) {
        String id = r.get("cart_id");
        for (Map<String, Line> cart : carts.values()) {
            if (cart.values().removeIf(l -> l.id.equals(id))) return ok("Removed from cart", "cart_count", cart.size());
        }
        return fail("Cart item not found");
    }

    private Object wishlist(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("Please login first", "details", List.of());
        Set<String> ids = wishes.getOrDefault(u.id, Set.of());
        return products(r, filter(p -> ids.contains(p.id)), "Your wishlist is empty");
    }

    private Object wish(ShopServer.Req r, boolean add) {
        User u = user(r);
        Product p = products.get(add ? r.get("productid", "product_id") : r.get("product_id", "productid"));
        if (u == null) return fail("Please login first");
        if (p == null) return fail("Product not found");
        Set<String> set = wishes.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        if (add) set.add(p.id);
        else set.remove(p.id);
        return ok(add ? "Added to wishlist" : "Removed from wishlist");
    }

    // ---- checkout

    private Coupon coupon(String code, String id) {
        for (Coupon c : d.coupons) if (c.code.equalsIgnoreCase(code) || c.id.equals(id)) return c;
        return null;
    }

    private static double discount(Coupon c, double items) {
        return round2(c.offer_type.equals("1") ? Math.min(c.value, items) : items * c.value / 100);
    }

    private Object applyCoupon(ShopServer.Req r) {
        Coupon c = coupon(r.get("coupon_code"), null);
        double total = num(r.get("total_amount"));
        if (c == null) return fail("Invalid coupon code");
        if (total < c.min_total) return fail("Add items worth " + fmt(c.min_total - total) + " more to use " + c.code);
        return ok("Coupon applied", "details", obj("coupon_id", c.id, "coupon_code", c.code, "discount_price", fmt(c.value),
                "offer_type", c.offer_type, "description", c.description, "discount_amount", fmt(discount(c, total))));
    }

    private Object deliveryDates() {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i <= d.delivery_days; i++) out.add(obj("delivery_date", LocalDate.now().plusDays(i).toString()));
        return list(out, "No delivery date available");
    }

    private Object slots(ShopServer.Req r) {
        try {
            LocalDate.parse(r.get("delivery_date"));
        } catch (Exception e) {
            return fail("Invalid delivery date", "details", List.of());
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < d.slots.size(); i++) {
            Slot s = d.slots.get(i);
            out.add(obj("slot_id", String.valueOf(i + 1), "start_time", s.start_time, "end_time", s.end_time));
        }
        return list(out, "No slot available");
    }

    private Object createOrder(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("Please login first");
        Map<String, Line> cart = cart(u);
        if (cart.isEmpty()) return fail("Your cart is empty");
        Map<String, Object> address = findAddress(r.get("address_id"), u.id);
        if (address == null) return fail("Please select a delivery address");
        Order o = new Order();
        for (Line l : cart.values()) {
            Variant v = variants.get(l.variant);
            Product p = productOf.get(l.variant);
            if (l.qty > v.stock) return fail(v.stock == 0 ? p.name + " is out of stock" : "Only " + v.stock + " left of " + p.name);
            o.items += v.discount_price * l.qty;
            o.mrp += v.price * l.qty;
            o.lines.add(obj("product_id", p.id, "variant_id", v.id, "product_name", name(p.name, p.name_ar, r),
                    "varient", v.subunit + " " + v.unit_option, "subunit", v.subunit, "unit_option", v.unit_option,
                    "qty", String.valueOf(l.qty), "price", fmt(v.price), "sel_price", fmt(v.discount_price),
                    "discount", String.valueOf(percent(v)), "total_sel_price", fmt(v.discount_price * l.qty),
                    "variant_image", abs(v.image), "igst_tax", "0", "cgst_tax", "0"));
        }
        if (o.items < d.minimum_order_amount) return fail("Minimum order amount is " + d.minimum_order_amount);
        if (!r.get("coupon_id").isEmpty()) {
            Coupon c = coupon(null, r.get("coupon_id"));
            if (c == null || o.items < c.min_total) return fail("This coupon cannot be used for this order");
            o.coupon = discount(c, o.items);
            o.couponCode = c.code;
        }
        o.delivery = o.items < d.minimum_price ? d.delivery_charge : 0;
        o.subTotal = round2(o.items + o.delivery - o.coupon);
        o.wallet = round2(Math.min(Math.max(num(r.get("wallet_amount")), 0), o.subTotal));
        if (o.wallet > u.wallet + 0.001) return fail("Insufficient wallet balance");
        o.id = next();
        o.user = u.id;
        o.date = LocalDate.now().toString();
        o.deliveryDate = r.get("delivery_date");
        o.pay = r.get("pyment_method").isEmpty() ? "0" : r.get("pyment_method");
        o.address = new LinkedHashMap<>(address);
        for (String k : new String[]{"state", "country"}) if (!r.get(k).isEmpty()) o.address.put(k, r.get(k));
        for (Line l : cart.values()) variants.get(l.variant).stock -= l.qty;
        cart.clear();
        if (o.wallet > 0) walletMove(u, o.wallet, "debit", "Order #" + o.id);
        if (!r.get("transaction_id").isEmpty()) {
            double paid = num(r.get("transaction_amount")) > 0 ? num(r.get("transaction_amount")) : o.subTotal - o.wallet;
            transaction(u, r.get("transaction_id"), paid, "debit", r.get("transaction_resource"));
        }
        orders.put(o.id, o);
        note(u, o.id, "Order placed", "Your order #" + o.id + " has been placed.");
        return ok("Your order has been placed", "order_id", o.id, "sub_total", fmt(o.subTotal));
    }

    private void note(User u, String orderId, String title, String message) {
        listOf(notes, u.id).add(0, obj("notification_id", next(), "type", "2", "order_id", orderId, "notification_title", title,
                "title", title, "message", message, "date", now()));
    }

    // ---- orders

    private Map<String, Object> orderRow(Order o) {
        return obj("order_id", o.id, "sub_total", fmt(o.subTotal), "total_price", fmt(o.mrp), "order_date", o.date,
                "delivery_date", o.deliveryDate, "order_status", o.status, "pyment_method", o.pay,
                "delivery_charge", fmt(o.delivery), "coupon_discount", fmt(o.coupon), "coupon_code", o.couponCode,
                "wallet_amount", fmt(o.wallet), "item_count", String.valueOf(o.lines.size()));
    }

    private Order order(ShopServer.Req r) {
        Order o = orders.get(r.get("order_id"));
        String uid = r.get("user_id");
        return o == null || !(uid.isEmpty() || uid.equals(o.user)) ? null : o;
    }

    private Object orderList(ShopServer.Req r, String key) {
        List<Object> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.user.equals(r.get("user_id"))) out.add(0, orderRow(o));
        return res(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No order found" : "", key, out);
    }

    private Object cancelOrder(ShopServer.Req r) {
        Order o = order(r);
        if (o == null) return fail("Order not found");
        if (!o.status.equals("0") && !o.status.equals("3")) return fail("This order can no longer be cancelled");
        o.status = "1";
        for (Map<String, Object> l : o.lines) variants.get((String) l.get("variant_id")).stock += Integer.parseInt((String) l.get("qty"));
        User u = users.get(o.user);
        double refund = round2(o.wallet + (List.of("1", "2", "3").contains(o.pay) ? o.subTotal - o.wallet : 0));
        if (refund > 0) walletMove(u, refund, "credit", "Refund for order #" + o.id);
        note(u, o.id, "Order cancelled", "Your order #" + o.id + " has been cancelled.");
        return ok("Your order has been cancelled");
    }

    private Object orderDetails(ShopServer.Req r) {
        Order o = order(r);
        if (o == null) return fail("Order not found");
        User u = users.get(o.user);
        Map<String, Object> a = o.address;
        Map<String, Object> details = orderRow(o);
        details.putAll(obj("user_phone", a.get("phoneno"), "username", a.get("name"), "email", u.email, "address", a.get("address"),
                "landmark", a.get("landmark"), "street_address", a.get("street_address"), "society", a.get("society"),
                "city", a.get("city"), "pincode", a.get("pincode"), "state", a.get("state"), "country", a.get("country")));
        return ok("", "my_wallet", o.wallet, "tax_used", "0", "orders_details", details, "product_details", o.lines);
    }

    private Object orderLines(ShopServer.Req r) {
        Order o = order(r);
        if (o == null) return fail("Order not found", "details", List.of());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < o.lines.size(); i++) {
            Map<String, Object> l = o.lines.get(i);
            out.add(obj("po_id", o.id + "-" + (i + 1), "order_id", o.id, "user_id", o.user, "productid", l.get("product_id"),
                    "product_id", l.get("product_id"), "variant_id", l.get("variant_id"), "product_name", l.get("product_name"),
                    "proimage", l.get("variant_image"), "price", l.get("price"), "discount_price", l.get("sel_price"),
                    "discount", l.get("discount"), "qty", l.get("qty"), "po_qty", l.get("qty"), "po_price", l.get("total_sel_price"),
                    "discounttotal", l.get("total_sel_price"), "unit", l.get("unit_option"), "unit_option", l.get("unit_option"),
                    "subunit", l.get("subunit"), "prostatus", o.status));
        }
        return list(out, "No product found");
    }

    // ---- IME Pay merchant post: the SDK hands the merchant its gateway token for a reference before paying

    private Object merchantPost(ShopServer.Req r) {
        boolean ok = !r.get("TokenId").isEmpty() && !r.get("ReferenceId").isEmpty() && !r.get("MerchantCode").isEmpty()
                && num(r.get("Amount")) > 0;
        return obj("ResponseCode", ok ? 0 : 1, "ResponseDescription", ok ? "Accepted" : "Invalid payment details.");
    }

    // ---- wallet

    private void walletMove(User u, double amount, String type, String resource) {
        u.wallet = round2(u.wallet + (type.equals("credit") ? amount : -amount));
        listOf(walletLog, u.id).add(0, obj("tr_type", type, "date_time", now(), "amount", fmt(amount), "resource_details", resource));
    }

    private void transaction(User u, String id, double amount, String type, String resource) {
        listOf(txns, u.id).add(0, obj("tr_id", id, "user_id", u.id, "tr_amount", fmt(amount), "tr_type", type,
                "created_date_time", now(), "status", "1", "tr_resource", resource));
    }

    private Object walletAmount(ShopServer.Req r) {
        User u = user(r);
        return u == null ? fail("User not found", "details", obj("wallet_balance", 0.0))
                : ok("", "details", obj("wallet_balance", u.wallet));
    }

    private Object history(ShopServer.Req r, Map<String, List<Map<String, Object>>> log, String emptyMsg) {
        User u = user(r);
        return list(u == null ? List.of() : listOf(log, u.id), emptyMsg);
    }

    private Object addWallet(ShopServer.Req r) {
        User u = user(r);
        double amount = round2(num(r.get("amount")));
        if (u == null) return fail("Please login first");
        if (amount <= 0) return fail("Enter a valid amount");
        String resource = r.get("resource_details").isEmpty() ? "card" : r.get("resource_details");
        walletMove(u, amount, "credit", resource);
        transaction(u, r.get("tr_id").isEmpty() ? "TR" + next() : r.get("tr_id"), amount, "credit", resource);
        return ok(fmt(amount) + " added to your wallet");
    }

    private Object createTransaction(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("Please login first");
        transaction(u, r.get("tr_id"), num(r.get("tr_amount")), r.get("tr_type"), r.get("tr_resource"));
        return ok("Transaction saved");
    }

    private Object updateWallet(ShopServer.Req r) {
        User u = user(r);
        double amount = round2(num(r.get("amount")));
        String type = r.get("tr_type").equalsIgnoreCase("credit") ? "credit" : "debit";
        if (u == null) return fail("Please login first");
        if (amount <= 0) return fail("Enter a valid amount");
        if (type.equals("debit") && amount > u.wallet) return fail("Insufficient wallet balance");
        walletMove(u, amount, type, r.get("resource_details", "order_id"));
        return ok("Wallet updated", "details", obj("wallet_balance", u.wallet));
    }

    private Object referral(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("User not found", "referral_msg", "", "details", List.of());
        return ok("", "referral_msg", String.format(d.referral_msg, u.referral_code), "details", List.of(obj("referral_code", u.referral_code)));
    }

    // ---- addresses

    private Map<String, Object> findAddress(String id, String user) {
        for (Map.Entry<String, List<Map<String, Object>>> e : addresses.entrySet()) {
            if (user != null && !e.getKey().equals(user)) continue;
            for (Map<String, Object> a : e.getValue()) if (a.get("address_id").equals(id)) return a;
        }
        return null;
    }

    private Object addressView(ShopServer.Req r) {
        User u = user(r);
        return list(u == null ? List.of() : listOf(addresses, u.id), "No address found", "delivery_charge", fmt(d.delivery_charge),
                "minimum_price", fmt(d.minimum_price), "minimum_delivery_charge", fmt(d.minimum_price));
    }

    private Object saveAddress(ShopServer.Req r, boolean update) {
        User u = user(r);
        if (u == null) return fail("Please login first");
        Map<String, Object> a = update ? findAddress(r.get("address_id"), u.id) : obj("address_id", next(), "user_id", u.id);
        if (a == null) return fail("Address not found");
        if (r.get("name").isEmpty() || r.get("address").isEmpty() || r.get("phoneno").isEmpty()) {
            return fail("Please enter name, address and phone number");
        }
        for (String f : ADDRESS_FIELDS) a.put(f, r.get(f));
        a.put("add_name", r.get("name"));
        if (!update) listOf(addresses, u.id).add(a);
        return ok(update ? "Address updated" : "Address added", "address_id", a.get("address_id"), "details", a);
    }

    private Object deleteAddress(ShopServer.Req r) {
        Map<String, Object> a = findAddress(r.get("address_id"), r.get("user_id").isEmpty() ? null : r.get("user_id"));
        if (a == null) return fail("Address not found");
        listOf(addresses, (String) a.get("user_id")).remove(a);
        return ok("Address deleted");
    }

    private Object cities() {
        List<Object> out = new ArrayList<>();
        for (City c : d.cities) out.add(obj("city_id", c.id, "city_name", c.name));
        return list(out, "No city found", "society_show", d.society_show, "societyShow", d.society_show);
    }

    private Object societies(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (City c : d.cities) {
            if (!c.id.equals(r.get("city_id"))) continue;
            for (Named s : c.societies) out.add(obj("society_id", s.id, "society_name", s.name, "zipcode", s.zipcode, "city_id", c.id));
        }
        return list(out, "No society found");
    }

    private Object countries() {
        List<Object> out = new ArrayList<>();
        for (Country c : d.countries) out.add(obj("id", c.id, "name", c.name));
        return ok("", "details", obj("count", out.size(), "results", out));
    }

    private Object states(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (Country c : d.countries) {
            if (!c.id.equals(r.get("country_id"))) continue;
            for (int i = 0; i < c.states.size(); i++) out.add(obj("id", c.id + "-" + (i + 1), "name", c.states.get(i), "country_id", c.id));
        }
        return res(out.isEmpty() ? 0 : 1, out.isEmpty() ? "No state found" : "", "details", obj("count", out.size(), "results", out));
    }

    // ---- accounts

    private Map<String, Object> userJson(User u, Object... extra) {
        String full = (u.firstname + " " + u.lastname).trim();
        Map<String, Object> m = obj("user_id", u.id, "username", full, "firstname", u.firstname, "first_name", u.firstname,
                "lastname", u.lastname, "last_name", u.lastname, "email", u.email, "user_phone", u.phone, "phoneno", u.phone,
                "profile_pic", abs(u.profile_pic), "referral_code", u.referral_code, "wallet_balance", u.wallet,
                "is_verified", u.verified ? "1" : "0");
        m.putAll(obj(extra));
        return m;
    }

    private User find(String emailOrPhone) {
        for (User u : users.values()) {
            if (!emailOrPhone.isEmpty() && (u.email.equalsIgnoreCase(emailOrPhone) || u.phone.equals(emailOrPhone))) return u;
        }
        return null;
    }

    private String otp() {
        return String.format("%04d", random.nextInt(10000));
    }

    private static void setNames(User u, ShopServer.Req r) {
        String first = r.get("firstname", "first_name"), last = r.get("lastname", "last_name"), full = r.get("username");
        if (first.isEmpty() && !full.isEmpty()) {
            int sp = full.indexOf(' ');
            first = sp < 0 ? full : full.substring(0, sp);
            last = sp < 0 ? last : full.substring(sp + 1).trim();
        }
        if (!first.isEmpty()) u.firstname = first;
        if (!last.isEmpty() || !first.isEmpty()) u.lastname = last;
    }

    private Object signup(ShopServer.Req r) {
        String email = r.get("email"), phone = r.get("phoneno", "user_phone"), code = r.get("referral_code");
        if (email.isEmpty() || phone.isEmpty() || r.get("password").isEmpty()) return fail("Email, mobile number and password are required");
        if (find(email) != null) return fail("This email is already registered");
        if (find(phone) != null) return fail("This mobile number is already registered");
        User ref = null;
        if (!code.isEmpty()) {
            ref = users.values().stream().filter(x -> x.referral_code.equalsIgnoreCase(code)).findFirst().orElse(null);
            if (ref == null) return fail("Invalid referral code");
        }
        User u = new User();
        u.id = next();
        u.email = email;
        u.phone = phone;
        u.password = r.get("password");
        u.device_token = r.get("device_token");
        setNames(u, r);
        String letters = u.firstname.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT);
        u.referral_code = (letters.isEmpty() ? "USER" : letters.substring(0, Math.min(4, letters.length()))) + u.id;
        u.otp = otp();
        users.put(u.id, u);
        sms(u, r);
        if (ref != null && d.referral_bonus > 0) {
            walletMove(u, d.referral_bonus, "credit", "Referral bonus");
            walletMove(ref, d.referral_bonus, "credit", "Referral bonus for " + u.firstname);
        }
        return ok("An OTP has been sent to your mobile number", "details", userJson(u, "otp", u.otp));
    }

    private Object login(ShopServer.Req r) {
        User u = find(r.get("email", "user_phone", "phoneno"));
        if (u == null || u.password.isEmpty() || !u.password.equals(r.get("password"))) return fail("Invalid email or password");
        if (!r.get("device_token").isEmpty()) u.device_token = r.get("device_token");
        return ok("Login successful", "details", userJson(u));
    }

    private Object socialLogin(ShopServer.Req r) {
        String email = r.get("email");
        if (email.isEmpty()) return fail("Email is required");
        User u = find(email);
        if (u == null) {
            u = new User();
            u.id = next();
            u.email = email;
            u.verified = true;
            u.referral_code = "USER" + u.id;
            setNames(u, r);
            users.put(u.id, u);
        }
        if (!r.get("device_token").isEmpty()) u.device_token = r.get("device_token");
        return ok("Login successful", "details", userJson(u));
    }

    private Object otpLogin(ShopServer.Req r) {
        String phone = r.get("user_phone", "phoneno");
        User u = phone.isEmpty() ? null : users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
        if (u == null) return fail("This mobile number is not registered");
        u.otp = otp();
        sms(u, r);
        return ok("An OTP has been sent to your mobile number", "details", userJson(u, "otp", u.otp));
    }

    /** The SMS Retriever form: the code, then the app hash the app sent as msg_key. */
    private void sms(User u, ShopServer.Req r) {
        outbox.put(u.phone, "<#> Your verification code is " + u.otp + "\n" + r.get("msg_key"));
    }

    private Object verifyOtp(ShopServer.Req r) {
        String otp = r.get("otp", "enterotp");
        User u = r.get("user_id").isEmpty()
                ? users.values().stream().filter(x -> !x.otp.isEmpty() && x.otp.equals(otp)).findFirst().orElse(null) : user(r);
        if (u == null) return fail("User not found");
        if (otp.isEmpty() || !otp.equals(u.otp)) return fail("Invalid OTP");
        u.otp = "";
        u.verified = true;
        if (!r.get("device_token").isEmpty()) u.device_token = r.get("device_token");
        return ok("Your mobile number is verified", "details", userJson(u));
    }

    private Object forgotPassword(ShopServer.Req r) {
        User u = find(r.get("email"));
        if (u == null) return fail("No account found with this email");
        StringBuilder pw = new StringBuilder();
        for (int i = 0; i < 8; i++) pw.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
        u.password = pw.toString();
        outbox.put(u.email, "Your new password is " + u.password);
        return ok("A new password has been sent to " + u.email, "details", obj("email", u.email, "password", u.password));
    }

    private Object changePassword(ShopServer.Req r) {
        User u = user(r);
        String old = r.get("oldpassword", "password_current"), pw = r.get("newpassword", "password");
        if (u == null) return fail("User not found");
        if (!u.password.equals(old)) return fail("Old password is incorrect");
        if (pw.isEmpty()) return fail("Enter a new password");
        u.password = pw;
        return ok("Your password has been changed");
    }

    private Object profile(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("User not found");
        String phone = r.get("phoneno", "user_phone");
        User other = find(phone);
        if (other != null && other != u) return fail("This mobile number is already registered");
        setNames(u, r);
        if (!phone.isEmpty()) u.phone = phone;
        if (!r.get("email").isEmpty()) u.email = r.get("email");
        byte[] pic = r.files.get("profilePic");
        if (pic != null && pic.length > 0) {
            u.profile_pic = "uploads/u" + u.id + "-" + next() + (pic[0] == (byte) 0xFF ? ".jpg" : ".png");
            uploads.put(u.profile_pic, pic);
        }
        return ok("Your profile has been updated", "details", userJson(u));
    }

    private Object deviceToken(ShopServer.Req r) {
        User u = user(r);
        if (u == null) return fail("User not found");
        u.device_token = r.get("device_token");
        return ok("Device token updated");
    }

    // ---- pages and feedback

    private Object pages(ShopServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < d.pages.size(); i++) {
            Page p = d.pages.get(i);
            out.add(obj("page_id", String.valueOf(i + 1), "page_title", name(p.title, p.title_ar, r), "page_description", p.description));
        }
        return list(out, "No page found");
    }

    private Object feedback(ShopServer.Req r) {
        if (r.get("msg").isEmpty()) return fail("Please write your feedback");
        feedback.add(obj("user_id", r.get("user_id"), "feedback_type", r.get("feedback_type"), "msg", r.get("msg"), "date", now()));
        return ok("Thank you for your feedback");
    }
}
