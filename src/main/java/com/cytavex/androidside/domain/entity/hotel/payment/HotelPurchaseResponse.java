package com.cytavex.androidside.domain.entity.hotel.payment;

import com.cytavex.androidside.domain.entity.KeyValueModel;

import java.util.List;

public class HotelPurchaseResponse {
    public String message;
    public String orderCode;
    public boolean success;
    public boolean completed;
    public int terminalId;
    public Request request;

    /**
     * The payment step the bank asks for: how to reach it (terminalMethod) and what to send.
     */
    public static class Request {
        public String orderCode;
        public TerminalMethod terminalMethod;
        public List<KeyValueModel<String>> terminalData;
    }

    public static class TerminalMethod {
        public String method;
    }
}
