package com.cytavex.androidside.domain.entity;

/**
 * One entry of a booking's state history (StateHistories in the booking answers).
 */
public class StateHistory {
}
