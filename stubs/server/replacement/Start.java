// Replacement backend: start-up and content answers (ids 0, 7000, 7001, 2, 81, 1, 30, 31, 60, 61, 66, 73, 77, 78, 80).
package replacement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Start {

    private final Service service;
    private final Catalog catalog;

    Start(Service service) {
        this.service = service;
        this.catalog = service.catalog;
    }

    void register() {
        service.on(0, this::init);
        service.on(7000, this::languages);
        service.on(7001, this::setLanguage);
        service.on(2, this::airports);
        service.on(81, this::banners);
        service.on(1, c -> J.obj("AtlasGlobalInitResponse", "checkInMessage", c.text(catalog.content.get("checkinInfo"))));
        service.on(30, this::alerts);
        service.on(31, c -> J.obj("GetContractResponse", "contractText", c.text(catalog.content.get("contract"))));
        service.on(61, this::flyAndBusPlaces);
        service.on(60, this::flyAndBus);
        service.on(73, this::faq);
        service.on(80, this::announcements);
        service.on(66, this::nationalities);
        service.on(77, this::nationalityList);
        service.on(78, this::documents);
    }

    private int language(int code) {
        for (JsonElement e : catalog.array("languages")) {
            if (e.getAsJsonObject().get("id").getAsInt() == code) return code;
        }
        return 1;
    }

    /** The app's texts in one language; a value starting with / is a page of this server. */
    private Map<String, String> clientTexts(Service.Call c) {
        Map<String, String> texts = new LinkedHashMap<>();
        for (Map.Entry<String, String[]> e : catalog.texts.entrySet()) {
            texts.put(e.getKey(), c.url(e.getValue()[c.lang() == 2 ? 1 : 0]));
        }
        return texts;
    }

    private Object init(Service.Call c) {
        c.session.lang = language(J.num(c.data, "LanguageCode"));
        String device = J.str(c.data, "DeviceID");
        c.session.deviceId = J.blank(device) ? "D" + service.state.token(15) : device;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("languageCode", String.valueOf(c.session.lang));
        params.put("clientTexts", clientTexts(c));
        params.put("newClientTextVersion", "1");
        params.put("DeviceID", c.session.deviceId);
        params.put("UpdateURL", "");
        return J.obj("InitResponse", "SecurityCode", c.session.securityCode, "WelcomeMessage", "", "Params", params);
    }

    private Object languages(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("languages")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("Language", "LId", o.get("id").getAsInt(), "Name", J.str(o, "name"),
                    "CultureSettingKey", J.str(o, "culture"), "IsClientActive", true));
        }
        return J.obj("GetAllLanguagesResponse", "Languages", list);
    }

    private Object setLanguage(Service.Call c) {
        c.session.lang = language(J.num(c.data, "LanguageCode"));
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("languageCode", String.valueOf(c.session.lang));
        params.put("clientTexts", clientTexts(c));
        return J.obj("SetLanguageResponse", "Params", params);
    }

    static Map<String, Object> airport(Catalog.Airport a, int lang) {
        return J.obj("AirportsData", "code", a.code, "city", a.city(lang), "name", a.name, "country", a.country(lang),
                "detail", a.name + ", " + a.city(lang) + ", " + a.country(lang));
    }

    /** Every airport the timetable flies from. */
    private Object airports(Service.Call c) {
        Set<String> served = new LinkedHashSet<>();
        for (Catalog.Flight f : catalog.timetable) served.add(f.from);
        List<Object> list = J.list();
        for (Catalog.Airport a : catalog.airports.values()) {
            if (served.contains(a.code)) list.add(airport(a, c.lang()));
        }
        return J.obj("AirportsListResponse", "airportsDataList", list);
    }

    private Object banners(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("banners")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("BannerModelData", "id", o.get("id").getAsInt(), "imgSrc", c.url(J.str(o, "image")),
                    "title", c.text(o.get("title")), "url", c.url(J.str(o, "url")), "detail", c.text(o.get("detail"))));
        }
        return J.obj("BannerModelResponse", "bannerModelData", list);
    }

    /** The alerts in force today; none leaves the list out, which the app reads as "no alert". */
    private Object alerts(Service.Call c) {
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("alerts")) {
            JsonObject o = e.getAsJsonObject();
            if (today.compareTo(J.str(o, "start")) < 0 || today.compareTo(J.str(o, "end")) > 0) continue;
            list.add(J.obj("AlertModelsData", "title", c.text(o.get("title")), "content", c.text(o.get("content")),
                    "uRL", c.url(J.str(o, "url")), "startDate", J.str(o, "start"), "endDate", J.str(o, "end")));
        }
        return J.obj("AlertModelsResponse", "alertModels", list.isEmpty() ? null : list);
    }

    private Object flyAndBusPlaces(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("flyAndBus")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("FlyAndBusMPlacesModelContentData", "placeId", J.str(o, "id"), "placeName", c.text(o.get("name")),
                    "placeCount", String.valueOf(o.getAsJsonArray("regions").size())));
        }
        return J.obj("FlyAndPlaceResponse", "flyAndPlaceData", list);
    }

    private Object flyAndBus(Service.Call c) {
        String id = J.str(c.data, "placeId");
        for (JsonElement e : catalog.array("flyAndBus")) {
            JsonObject o = e.getAsJsonObject();
            if (!J.str(o, "id").equals(id)) continue;
            List<Object> list = J.list();
            for (JsonElement r : o.getAsJsonArray("regions")) {
                JsonObject g = r.getAsJsonObject();
                list.add(J.obj("FlyAndBusModelContentData", "region", c.text(g.get("region")), "shuttlesFromAirport", J.str(g, "from"),
                        "shuttlesToAirport", J.str(g, "to"), "descriptionInfo", c.text(g.get("desc")),
                        "departureArrivalPoints", J.str(g, "points"), "fee", J.str(g, "fee")));
            }
            return J.obj("FlyAndBusResponse", "flyAndBusData", list);
        }
        throw new Service.Refusal(c.lang() == 2 ? "No such place." : "Böyle bir yer yok.");
    }

    private Object faq(Service.Call c) {
        List<Object> groups = J.list();
        for (JsonElement e : catalog.array("faq")) {
            JsonObject g = e.getAsJsonObject();
            int id = g.get("id").getAsInt();
            // one FaqParentsListData per question: the app lists and opens the first of its parents
            List<Object> lists = J.list();
            for (JsonElement i : g.getAsJsonArray("items")) {
                JsonObject q = i.getAsJsonObject();
                List<Object> parents = J.list();
                parents.add(J.obj("FaqParentsData", "id", q.get("id").getAsInt(), "parentId", id,
                        "groupTitle", c.text(q.get("title")), "content", c.text(q.get("content"))));
                lists.add(J.obj("FaqParentsListData", "parents", parents));
            }
            groups.add(J.obj("FaqContentData", "id", id, "parentId", 0, "groupTitle", c.text(g.get("title")), "faqParentsList", lists));
        }
        return J.obj("GetFaqDataResponse", "faqModels", groups);
    }

    private Object announcements(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("announcements")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("AnnouncementsData", "id", o.get("id").getAsInt(), "date", J.str(o, "date"), "title", c.text(o.get("title")),
                    "header", c.text(o.get("header")), "content", c.text(o.get("content")), "image", c.url(J.str(o, "image")),
                    "source", c.text(o.get("source")), "url", c.url(J.str(o, "url"))));
        }
        return J.obj("AnnouncementsResponse", "announcementsData", list);
    }

    private Object nationalities(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("nationalities")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("NationalitiesData", "Id", o.get("id").getAsInt(), "Nationality", c.text(o)));
        }
        return J.obj("NationalitiesResponse", "nationalitiesDatas", list);
    }

    private Object nationalityList(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("nationalities")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("CINationalityData", "countryCode", J.str(o, "code"), "countryName", c.text(o)));
        }
        return J.obj("GetNationalityListData", "nationalityListData", J.obj("CINationalityListData", "nationality", list));
    }

    private Object documents(Service.Call c) {
        List<Object> list = J.list();
        for (JsonElement e : catalog.array("documents")) {
            JsonObject o = e.getAsJsonObject();
            list.add(J.obj("CIDocumentData", "docCode", J.str(o, "code"), "docName", c.text(o)));
        }
        return J.obj("GetDocumentListData", "documentListData", J.obj("CIDocumentListData", "documents", list));
    }
}
