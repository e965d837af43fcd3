/*
 * Result of a bus ticket cancellation: status, message, and which buttons to show.
 */
package com.cytavex.androidside.domain.model;

public class CancelBusTicketResponseData {
    public String status;
    public String message;
    public boolean showCloseButton;
    public boolean showLiveChatButton;
}
