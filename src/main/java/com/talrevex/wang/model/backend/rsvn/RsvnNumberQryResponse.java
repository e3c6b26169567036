/*
 * Turns the relay response into reservation data. The payload string is decrypted with the
 * inherited decrypt and parsed by Gson into Response. Its Data holds the reservation list and the
 * rvqm_service dictionary of service ids and labels. getRsvnnumber fills each reservation's
 * service maps by looking up the ids from its plan and chosen service strings in that dictionary.
 * getApproachingReservation returns the earliest reservation that is not cancelled and falls in
 * the current minute or later.
 */
package com.talrevex.wang.model.backend.rsvn;

import android.text.TextUtils;

import com.annimon.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.BaseRelayResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RsvnNumberQryResponse extends BaseRelayResponse<RsvnNumberQryResponse.Response> {
    @Override
    public Response getPayload() {
        String encodedMsg = getResults().getPayload();

        // An empty or null payload yields null, so callers must check the result before using it.
        if (!TextUtils.isEmpty(encodedMsg)) {
            String decodedMsg = decrypt(encodedMsg);
            // The anonymous TypeToken subclass carries the generic Response type to Gson.
            return new Gson().fromJson(decodedMsg, new TypeToken<Response>() {}.getType());
        }
        else
            return null;
    }

    public static class Response extends RsvnBaseResponse<Response.Data> {
        public class Data {
            private List<RsvnNumber> rsvnnumber;
            private List<RvqmService> rvqm_service;

            // 即將到來訂位
            public RsvnNumber getApproachingReservation() {
                RsvnNumber rsvnNumber = null;

                if (rsvnnumber != null) {
                    // 取正確時間：暫時將秒、毫秒歸零
                    Calendar calendar = Calendar.getInstance();
                    // With seconds and milliseconds cleared, a reservation in the current minute
                    // still passes the filter. For example, at 18:00:40 a reservation for 18:00
                    // compares equal to 18:00:00 and is kept.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    // Reads the raw field, not getRsvnnumber, so this path does not fill the
                    // service maps. An empty or fully filtered list gives null.
                    rsvnNumber = Stream.of(rsvnnumber)
                            .filter(e -> !e.isReserveCancel() && e.getRsvnDateTime().getTimeInMillis() >= calendar.getTimeInMillis())
                            .min((o1, o2) -> Long.compare(o1.getRsvnDateTime().getTimeInMillis(), o2.getRsvnDateTime().getTimeInMillis()))
                            .orElse(null);
                }

                return rsvnNumber;
            }

            /**
             * Rebuilds both service maps for every reservation on each call, replacing earlier
             * maps. When the list is null, a new empty list is returned each time and never
             * stored, so changes to it are lost.
             */
            public List<RsvnNumber> getRsvnnumber() {
                if (rsvnnumber != null)
                Stream.of(rsvnnumber).forEach(rsvnNumber -> {
                    rsvnNumber.setTrueFalseService(convertToTrueFalseService(rsvnNumber.getRvpn_service1(), rsvnNumber.getRvnm_service1()));
                    rsvnNumber.setMultipleSelectService(convertToMultipleSelectService(rsvnNumber.getRvpn_service2(), rsvnNumber.getRvnm_service2()));
                });

                return rsvnnumber == null ? new ArrayList<>() : rsvnnumber;
            }

            public List<RvqmService> getRvqm_service() {
                return rvqm_service == null ? new ArrayList<>() : rvqm_service;
            }

            /**
             * Each distinct id in the plan string becomes a key, in plan order, labelled with the
             * first matching dictionary word. It is marked true when the id is also in the chosen
             * list. For example, with plan "A,B", chosen "B" and dictionary A→"x", B→"y", the
             * result is A false "x" and B true "y". An id with no dictionary match gets the label
             * "". An empty id, such as the one "" splits into, is dropped unless the dictionary
             * has an entry for it.
             */
            private Map<String, TrueFalseService> convertToTrueFalseService(String rvpnService, String rvnmService) {
                Map<String, TrueFalseService> tfService = new LinkedHashMap<>();
                Set<String> services = new LinkedHashSet<>(Arrays.asList(rvpnService.split(",")));
                Set<String> chosenServices = new LinkedHashSet<>(Arrays.asList(rvnmService.split(",")));

                Stream.of(services).forEach(tabdId -> Stream.of(getRvqm_service()).filter(e -> TextUtils.equals(tabdId, e.getTabd_id()))
                        .findFirst().ifPresentOrElse(e -> {
                            TrueFalseService trueFalseService = new TrueFalseService(e.getDict_word());

                            if (chosenServices.contains(tabdId))
                                trueFalseService.setTrue(true);

                            tfService.put(tabdId, trueFalseService);
                        }, () -> {
                            if (!TextUtils.isEmpty(tabdId))
                                tfService.put(tabdId, new TrueFalseService(""));
                        }));

                return tfService;
            }

            private Map<String, MultipleSelectService> convertToMultipleSelectService(String rvpnService, String rvnmService) {
                Map<String, MultipleSelectService> multiService = new LinkedHashMap<>();

                Set<String> services = new LinkedHashSet<>(Arrays.asList(rvpnService.split(",")));
                // A List, not a Set, so repeated ids are counted. For example, chosen "A,A,B"
                // increments A twice and B once. Ids that are not in the plan have no map entry
                // and are ignored.
                List<String> chosenServices = Arrays.asList(rvnmService.split(","));

                // Builds the keys and labels the same way as convertToTrueFalseService, scanning
                // the dictionary once for each plan id. Counting happens afterwards in a separate
                // pass.
                Stream.of(services).forEach(tabdId -> Stream.of(getRvqm_service()).filter(e -> TextUtils.equals(tabdId, e.getTabd_id()))
                        .findFirst().ifPresentOrElse(e -> multiService.put(tabdId, new MultipleSelectService(e.getDict_word())), () -> {
                            if (!TextUtils.isEmpty(tabdId))
                                multiService.put(tabdId, new MultipleSelectService(""));
                        }));

                Stream.of(chosenServices).forEach(tabId -> {
                    MultipleSelectService multipleSelectService = multiService.get(tabId);

                    if (multipleSelectService != null)
                        multipleSelectService.increment();
                });

                return multiService;
            }

        }
    }
}
