// Stand-in for the game's HTTP server: the in-memory world (players and what they own) and the fixed catalogues.
package gameserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;

public final class GameState {
    public static final String[] TRACKS = {"ENGINE", "GEARBOX", "CHASSIS", "BODY", "ELECTRICAL", "INTERIOR", "WHEEL"};
    static final String[] TRACK_LABELS = {"发动机", "变速箱", "底盘", "车身", "电气", "内饰", "轮毂"};
    static final String[] GRADES = {"D", "C", "B", "A", "S", "SS"};
    static final String[] EQUIP_TYPES = {"PROCESSING", "ASSEMBLY", "QUALITY"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    public final Map<Long, Player> players = new LinkedHashMap<>();
    public final Map<String, Long> tokens = new HashMap<>();
    public final List<Product> products = new ArrayList<>();
    public final List<EquipProduct> equipProducts = new ArrayList<>();
    public final List<TechDef> techDefs = new ArrayList<>();
    public final Map<LocalDate, List<GameOrder>> ordersByDay = new HashMap<>();
    public final List<Listing> listings = new ArrayList<>();
    public final List<Contract> contracts = new ArrayList<>();
    long nextPlayer = 10001, nextPerson = 20001, nextEquipment = 30001, nextRecord = 40001, nextGameOrder = 50001,
            nextPlayerOrder = 60001, nextListing = 70001, nextContract = 80001, nextResearch = 90001, nextItem = 100001;

    GameState() {
        String[][] names = {{"缸体", "发动机总成"}, {"齿轮", "变速箱总成"}, {"悬挂臂", "底盘总成"}, {"车门", "白车身"},
                {"线束", "电控单元"}, {"座椅", "仪表台"}, {"轮毂", "轮胎总成"}};
        for (int t = 0; t < TRACKS.length; t++) {
            for (int k = 0; k < 2; k++) products.add(new Product(names[t][k], TRACKS[t], k == 0 ? "SEMI" : "FINISHED", k == 0 ? 80 + 10 * t : 300 + 50 * t));
        }
        for (Product p : products) {
            boolean semi = p.type.equals("SEMI");
            for (int gen : new int[] {1, 3}) {
                for (String type : EQUIP_TYPES) {
                    EquipProduct e = new EquipProduct();
                    e.id = equipProducts.size() + 1;
                    e.equipName = p.name + typeLabel(type) + (gen == 1 ? "设备" : "精密设备");
                    e.equipType = type;
                    e.equipGeneration = gen;
                    e.productName = p.name;
                    e.qualityBase = gen == 1 ? (type.equals("QUALITY") ? 0.85 : 0.80) : (type.equals("QUALITY") ? 0.95 : 0.90);
                    e.quantityPerBatch = gen == 1 ? 10 : 20;
                    e.batchMinutes = semi ? 2 : 5;
                    e.goldCost = (semi ? 5000 : 8000) * (gen == 1 ? 1 : 5);
                    equipProducts.add(e);
                }
            }
        }
        String[][] general = {{"CAST_BASIC", "基础铸造", "MECH_BASIC", "机械基础"}, {"FORGE_PRESS", "锻压工艺", "STEAM_POWER", "蒸汽动力"},
                {"ELECTRIC_DRIVE", "电气传动", "CNC_MACHINING", "数控加工"}, {"AUTO_LINE", "自动化产线", "AUTO_CONTROL", "智能控制"}};
        for (int stage = 1; stage <= 4; stage++) {
            for (int k = 0; k < 2; k++) {
                techDefs.add(new TechDef(general[stage - 1][2 * k], general[stage - 1][2 * k + 1], "GENERAL", stage,
                        stage == 1 ? "" : general[stage - 2][2 * k], techDefs.size()));
            }
            for (int t = 0; t < TRACKS.length; t++) {
                techDefs.add(new TechDef(TRACKS[t] + "_TECH_" + stage, TRACK_LABELS[t] + "工艺" + stage + "级", TRACKS[t], stage,
                        stage == 1 ? "" : TRACKS[t] + "_TECH_" + (stage - 1), techDefs.size()));
            }
        }
    }

    // ---- entities ----

    public static final class Product {
        public final String name, track, type;
        public final int basePrice;
        Product(String name, String track, String type, int basePrice) {
            this.name = name; this.track = track; this.type = type; this.basePrice = basePrice;
        }
    }

    public static final class Player {
        public long id;
        public String phone, password, nickname, factoryName, track;
        public int level = 1, energy = 100, maxEnergy = 100, techPoints = 100, industrialStage = 1, reputation = 100;
        public long gold = 100000, warehouseCapacity = 10000, createTime;
        public LocalDate adDay;
        public int adsToday;
        public final Map<Long, Employee> employees = new LinkedHashMap<>();
        public final List<Employee> candidates = new ArrayList<>();
        public final TreeMap<Long, Line> lines = new TreeMap<>();
        public final Map<Long, Equipment> equipment = new LinkedHashMap<>();
        public final List<Record> records = new ArrayList<>();
        public final Map<String, InventoryItem> inventory = new LinkedHashMap<>();
        public final List<PlayerOrder> orders = new ArrayList<>();
        public final List<Research> research = new ArrayList<>();
        Random rnd;
    }

    public static final class Employee {
        public long id, playerId;
        public String name, position;
        public int level = 1, skill, efficiency, stability = 10, innovation = 10, leadership = 10, loyalty, morale, dailySalary;
        public boolean hired;
        public Long productGroup;

        JSONObject toJson() {
            return obj("id", id, "playerId", playerId, "name", name, "position", position, "level", level, "experience", 0,
                    "skill", skill, "efficiency", efficiency, "stability", stability, "innovation", innovation,
                    "leadership", leadership, "loyalty", loyalty, "morale", morale, "dailySalary", dailySalary,
                    "hired", hired, "unlockStage", 1, "assignedProductGroup", productGroup);
        }
    }

    public static final class Line {
        public long productGroup;
        public String layoutType;
        public final List<Slot> slots = new ArrayList<>();
    }

    public static final class Slot {
        public int index;
        public String type;
        public boolean unlocked;
        public long unlockCost;
        public Equipment equipment;
    }

    public static final class EquipProduct {
        public long id, goldCost;
        public String equipName, equipType, productName;
        public int equipGeneration, quantityPerBatch, batchMinutes;
        public double qualityBase;

        JSONObject toJson() {
            return obj("id", id, "equipName", equipName, "equipType", equipType, "equipGeneration", equipGeneration,
                    "productName", productName, "qualityBase", qualityBase, "quantityPerBatch", quantityPerBatch,
                    "batchMinutes", batchMinutes, "goldCost", goldCost);
        }
    }

    public static final class Equipment {
        public long id;
        public EquipProduct model;
        public String grade = "NORMAL";
        public int durability = 100, maxDurability = 100;
        public Long productGroup;
        public int slotIndex;
    }

    public static final class Record {
        public long id, productGroup, start, finish;
        public String productName, status = "PRODUCING";
        public double quantityPerHour, qualityRate, estimatedHours;
        public int totalQuantity;

        JSONObject toJson(long now) {
            int done = status.equals("PRODUCING") && finish > start
                    ? (int) Math.min(totalQuantity, (long) totalQuantity * (now - start) / (finish - start)) : totalQuantity;
            return obj("id", id, "productGroup", productGroup, "productName", productName, "status", status,
                    "quantityPerHour", quantityPerHour, "totalQuantity", totalQuantity, "completed", done,
                    "qualityRate", qualityRate, "estimatedHours", estimatedHours, "startTime", fmt(start), "finishTime", fmt(finish));
        }
    }

    public static final class InventoryItem {
        public long id;
        public String productName, productType;
        public int quantity;
        public double qualityRate;

        JSONObject toJson() {
            return obj("inventoryId", id, "productName", productName, "productType", productType, "quantity", quantity,
                    "qualityRate", Math.round(qualityRate * 100) / 100.0);
        }
    }

    public static final class GameOrder {
        public long id;
        public LocalDate day;
        public String name, productName, partTrack, grade, category, techCode;
        public int quantity, qualityRequired, tpReward, deadlineDay, deadlineHour, punctualityBonusPct, qualityBonusPerPoint;
        public long goldReward;

        JSONObject toJson() {
            return obj("id", id, "name", name, "productName", productName, "grade", grade, "category", category,
                    "partTrack", partTrack, "quantity", quantity, "qualityRequired", qualityRequired, "goldReward", goldReward,
                    "tpReward", tpReward, "techCode", techCode, "techTpFactor", techCode.isEmpty() ? 1.0 : 1.2,
                    "deadlineDay", deadlineDay, "deadlineHour", deadlineHour, "punctualityBonusPct", punctualityBonusPct,
                    "qualityBonusPerPoint", qualityBonusPerPoint);
        }
    }

    public static final class PlayerOrder {
        public long id, acceptedAt, settledAt, goldEarned;
        public GameOrder order;
        public String status = "ACCEPTED";
        public int quantityDone, tpEarned;
    }

    public static final class Listing {
        public long id, sellerId, buyerId;
        public String productName, partTrack;
        public double unitPrice, qualityRate;
        public int quantity, status;

        JSONObject toJson() {
            return obj("id", id, "sellerId", sellerId, "productName", productName, "partTrack", partTrack, "unitPrice", unitPrice,
                    "quantity", quantity, "status", status, "buyerId", buyerId);
        }
    }

    public static final class Contract {
        public long id, listingId, buyerId, sellerId, createdAt;
        public String productName, status = "PENDING";
        public int quantity;
        public double unitPrice, totalPrice, qualityRate;
    }

    public static final class TechDef {
        public final String techCode, techName, category, requiredTech;
        public final int industrialStage, sortOrder, techPointsCost, goldCost, researchMinutes;
        TechDef(String code, String name, String category, int stage, String requiredTech, int sortOrder) {
            techCode = code; techName = name; this.category = category; industrialStage = stage;
            this.requiredTech = requiredTech; this.sortOrder = sortOrder;
            techPointsCost = 20 * stage; goldCost = 2000 * stage; researchMinutes = 10 * (stage - 1);
        }
    }

    public static final class Research {
        public long id, playerId, start, finish;
        public String techCode, techName, category, status = "RESEARCHING";

        JSONObject toJson() {
            return obj("id", id, "playerId", playerId, "techCode", techCode, "techName", techName, "category", category,
                    "status", status, "startTime", fmt(start), "finishTime", fmt(finish));
        }
    }

    // ---- players ----

    Player newPlayer(String phone, String password, String nickname, String factoryName, String track, long now) {
        Player p = new Player();
        p.id = nextPlayer++;
        p.phone = phone; p.password = password; p.nickname = nickname; p.factoryName = factoryName; p.track = track;
        p.createTime = now;
        p.rnd = new Random(p.id);
        addLine(p, "FLOW");
        fillCandidates(p);
        players.put(p.id, p);
        return p;
    }

    Player byToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : players.get(id);
    }

    Player byPhone(String phone) {
        for (Player p : players.values()) if (p.phone.equals(phone)) return p;
        return null;
    }

    boolean factoryNameTaken(String name) {
        for (Player p : players.values()) if (p.factoryName.equals(name)) return true;
        return false;
    }

    JSONObject playerJson(Player p, long now) {
        return obj("id", p.id, "phone", p.phone, "nickname", p.nickname, "factoryName", p.factoryName, "track", p.track,
                "level", p.level, "experience", 0, "gold", p.gold, "energy", p.energy, "maxEnergy", p.maxEnergy, "steel", 0,
                "diamond", 0, "techPoints", p.techPoints, "industrialStage", p.industrialStage, "season", 1, "seasonDay", 1,
                "allianceId", 0, "createTime", Instant.ofEpochMilli(p.createTime).atZone(ZoneId.of("Asia/Shanghai")).format(TIME),
                "warehouseCapacity", p.warehouseCapacity, "reputationScore", p.reputation,
                "todayQuotaUsed", quotaUsed(p, now), "todayQuotaMax", quotaMax(p, now));
    }

    /** Lazy rules run before every request of a player: finished production, the daily ad count. */
    void refresh(Player p, long now) {
        if (!day(now).equals(p.adDay)) { p.adDay = day(now); p.adsToday = 0; }
        for (Record r : p.records) {
            if (r.status.equals("PRODUCING") && r.finish <= now) {
                r.status = "COMPLETED";
                Line line = p.lines.get(r.productGroup);
                if (line != null) for (Slot s : line.slots) if (s.equipment != null) s.equipment.durability = Math.max(0, s.equipment.durability - 5);
            }
        }
    }

    int quotaUsed(Player p, long now) {
        int n = 0;
        for (PlayerOrder o : p.orders) if (day(o.acceptedAt).equals(day(now))) n++;
        return n;
    }

    int quotaMax(Player p, long now) {
        return 3 + (day(now).equals(p.adDay) ? p.adsToday : 0);
    }

    // ---- employees ----

    void fillCandidates(Player p) {
        if (p.candidates.size() >= 3) return;
        String surnames = "张王李赵刘陈杨黄周吴", given = "伟芳娜敏静强磊洋勇军杰涛";
        while (p.candidates.size() < 5) {
            Random r = p.rnd;
            Employee e = new Employee();
            e.id = nextPerson++;
            e.playerId = p.id;
            e.name = "" + surnames.charAt(r.nextInt(surnames.length())) + given.charAt(r.nextInt(given.length()))
                    + (r.nextBoolean() ? "" : given.charAt(r.nextInt(given.length())));
            e.position = r.nextInt(4) == 0 ? "TECHNICIAN" : "APPRENTICE";
            e.skill = 8 + r.nextInt(8);
            e.efficiency = 3 + r.nextInt(6);
            e.loyalty = 30 + r.nextInt(31);
            e.morale = 50 + r.nextInt(31);
            e.dailySalary = (e.position.equals("TECHNICIAN") ? 150 : 80) + r.nextInt(40);
            p.candidates.add(e);
        }
    }

    Employee employeeOnLine(Player p, long pg) {
        for (Employee e : p.employees.values()) if (e.productGroup != null && e.productGroup == pg) return e;
        return null;
    }

    // ---- lines, equipment and production ----

    Line addLine(Player p, String layoutType) {
        Line line = new Line();
        line.productGroup = p.lines.isEmpty() ? 1 : p.lines.lastKey() + 1;
        line.layoutType = layoutType;
        List<String> types = new ArrayList<>(List.of(EQUIP_TYPES));
        if (layoutType.equals("FLEXIBLE")) types.add("PROCESSING");
        for (String type : types) addSlot(line, type);
        p.lines.put(line.productGroup, line);
        return line;
    }

    void addSlot(Line line, String type) {
        Slot s = new Slot();
        s.index = line.slots.size();
        s.type = type;
        s.unlocked = s.index == 0;
        s.unlockCost = s.index * (line.layoutType.equals("PRECISION") ? 10000L : 5000L);
        line.slots.add(s);
    }

    boolean producing(Player p, long pg) {
        for (Record r : p.records) if (r.productGroup == pg && r.status.equals("PRODUCING")) return true;
        return false;
    }

    JSONObject equipmentJson(Player p, Equipment e) {
        String status = e.durability <= 0 ? "BROKEN" : e.productGroup != null && producing(p, e.productGroup) ? "WORKING" : "IDLE";
        EquipProduct m = e.model;
        JSONObject o = obj("id", e.id, "equipName", m.equipName, "equipType", m.equipType,
                "grade", e.grade, "durability", e.durability, "maxDurability", e.maxDurability, "status", status,
                "productName", m.productName, "equipGeneration", m.equipGeneration, "qualityBase", m.qualityBase,
                "quantityPerBatch", m.quantityPerBatch, "batchMinutes", m.batchMinutes, "productGroup", e.productGroup);
        if (e.productGroup != null) put(o, "slotIndex", e.slotIndex);
        return o;
    }

    /** One recipe per product made by the equipment placed on the line: smallest batch, longest minutes, mean quality. */
    JSONArray recipes(Line line) {
        Map<String, double[]> agg = new LinkedHashMap<>();
        for (Slot s : line.slots) {
            if (s.equipment == null) continue;
            EquipProduct m = s.equipment.model;
            double[] a = agg.computeIfAbsent(m.productName, k -> new double[] {Integer.MAX_VALUE, 0, 0, 0});
            a[0] = Math.min(a[0], m.quantityPerBatch);
            a[1] = Math.max(a[1], m.batchMinutes);
            a[2] += m.qualityBase;
            a[3]++;
        }
        JSONArray arr = new JSONArray();
        agg.forEach((name, a) -> arr.put(obj("productName", name, "quantityPerBatch", (int) a[0], "batchMinutes", a[1],
                "qualityBase", Math.round(a[2] / a[3] * 100) / 100.0)));
        return arr;
    }

    JSONObject lineJson(Player p, Line line) {
        String productName = "";
        for (Record r : p.records) if (r.productGroup == line.productGroup && r.status.equals("PRODUCING")) { productName = r.productName; break; }
        int cycle = 0, batch = Integer.MAX_VALUE;
        JSONArray slots = new JSONArray();
        for (Slot s : line.slots) {
            String status = !s.unlocked ? "LOCKED" : s.equipment == null ? "EMPTY" : "";
            JSONObject eq = s.equipment == null ? null : equipmentJson(p, s.equipment);
            if (s.equipment != null) {
                cycle = Math.max(cycle, s.equipment.model.batchMinutes);
                batch = Math.min(batch, s.equipment.model.quantityPerBatch);
            }
            slots.put(obj("slot", obj("slotIndex", s.index, "name", s.type, "unlocked", s.unlocked,
                    "unlockCost", s.unlockCost, "status", status), "equipment", eq));
        }
        Employee emp = employeeOnLine(p, line.productGroup);
        return obj("id", line.productGroup, "productGroup", line.productGroup, "name", line.productGroup + "号线",
                "productName", productName, "priority", 1, "dailyCapacity", cycle == 0 ? 0 : batch * (1440 / cycle),
                "cycleMinutes", cycle, "status", "ACTIVE", "productionStatus", productName.isEmpty() ? "IDLE" : "PRODUCING",
                "layoutType", line.layoutType, "unlocked", true, "unlockCost", 0,
                "assignedEmployeeId", emp == null ? 0 : emp.id, "slots", slots);
    }

    // ---- inventory ----

    Product product(String name) {
        for (Product p : products) if (p.name.equals(name)) return p;
        return null;
    }

    int inventoryTotal(Player p) {
        int n = 0;
        for (InventoryItem i : p.inventory.values()) n += i.quantity;
        return n;
    }

    int stock(Player p, String name) {
        InventoryItem i = p.inventory.get(name);
        return i == null ? 0 : i.quantity;
    }

    void addStock(Player p, String name, int qty, double quality) {
        InventoryItem i = p.inventory.get(name);
        if (i == null) {
            i = new InventoryItem();
            i.id = nextItem++;
            i.productName = name;
            Product prod = product(name);
            i.productType = prod == null ? "SEMI" : prod.type;
            p.inventory.put(name, i);
        }
        i.qualityRate = i.quantity + qty == 0 ? quality : (i.qualityRate * i.quantity + quality * qty) / (i.quantity + qty);
        i.quantity += qty;
    }

    void takeStock(Player p, String name, int qty) {
        InventoryItem i = p.inventory.get(name);
        i.quantity -= qty;
        if (i.quantity <= 0) p.inventory.remove(name);
    }

    // ---- orders ----

    /** Today's hall: two orders per product, drawn from a generator seeded by the date. */
    List<GameOrder> ordersOf(LocalDate d) {
        return ordersByDay.computeIfAbsent(d, k -> {
            List<GameOrder> list = new ArrayList<>();
            Random r = new Random(d.toEpochDay());
            for (Product p : products) {
                for (int k2 = 0; k2 < 2; k2++) {
                    int g = Math.min(5, r.nextInt(4) + r.nextInt(3));
                    GameOrder o = new GameOrder();
                    o.id = nextGameOrder++;
                    o.day = d;
                    o.productName = p.name;
                    o.partTrack = p.track;
                    o.name = p.name + (k2 == 0 ? "日常订单" : "采购合同");
                    o.grade = GRADES[g];
                    o.category = k2 == 0 ? "DAILY" : list.size() % 4 == 1 ? "SEASON" : "SPECIAL";
                    o.quantity = 10 * (g + 1);
                    o.qualityRequired = 60 + 5 * g;
                    o.goldReward = Math.round(o.quantity * p.basePrice * (1 + 0.1 * g));
                    o.tpReward = 5 + 5 * g;
                    o.techCode = g >= 4 ? p.track + "_TECH_1" : "";
                    o.deadlineDay = o.category.equals("SEASON") ? 7 : o.category.equals("SPECIAL") ? 3 : 1;
                    o.punctualityBonusPct = 10;
                    o.qualityBonusPerPoint = g + 1;
                    list.add(o);
                }
            }
            return list;
        });
    }

    GameOrder gameOrder(long id) {
        for (List<GameOrder> list : ordersByDay.values()) for (GameOrder o : list) if (o.id == id) return o;
        return null;
    }

    /** Stored status SETTLED/FAILED stays; otherwise COMPLETED with stock, FAILED after its day, PRODUCING while made. */
    String orderStatus(Player p, PlayerOrder o, long now) {
        if (o.status.equals("SETTLED") || o.status.equals("FAILED")) return o.status;
        if (stock(p, o.order.productName) >= o.order.quantity) return "COMPLETED";
        if (day(o.acceptedAt).isBefore(day(now))) return o.status = "FAILED";
        for (Record r : p.records) if (r.productName.equals(o.order.productName) && r.status.equals("PRODUCING")) return "PRODUCING";
        return "ACCEPTED";
    }

    JSONObject playerOrderJson(Player p, PlayerOrder o, long now) {
        String status = orderStatus(p, o, now);
        int done = status.equals("SETTLED") ? o.quantityDone : Math.min(stock(p, o.order.productName), o.order.quantity);
        return obj("id", o.id, "orderId", o.order.id, "orderName", o.order.name, "productName", o.order.productName,
                "quantity", o.order.quantity, "status", status, "quantityDone", done, "acceptedAt", fmt(o.acceptedAt),
                "goldEarned", o.goldEarned, "tpEarned", o.tpEarned, "settledAt", o.settledAt == 0 ? null : fmt(o.settledAt));
    }

    // ---- technology ----

    List<TechDef> techsOf(Player p) {
        List<TechDef> list = new ArrayList<>();
        boolean known = List.of(TRACKS).contains(p.track);
        for (TechDef t : techDefs) if (t.category.equals("GENERAL") || t.category.equals(p.track) || !known) list.add(t);
        return list;
    }

    Research research(Player p, String techCode) {
        for (Research r : p.research) if (r.techCode.equals(techCode)) return r;
        return null;
    }

    boolean completed(Player p, String techCode) {
        Research r = research(p, techCode);
        return r != null && r.status.equals("COMPLETED");
    }

    // ---- helpers ----

    static String typeLabel(String type) {
        return type.equals("PROCESSING") ? "加工" : type.equals("ASSEMBLY") ? "装配" : "质检";
    }

    static String fmt(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).format(TIME);
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
