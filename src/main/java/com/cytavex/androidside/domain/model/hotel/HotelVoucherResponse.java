/*
 * Response wrapper that pairs a VoucherModel result with a status string and a message.
 */
package com.cytavex.androidside.domain.model.hotel;

import com.cytavex.androidside.domain.entity.VoucherModel;

public class HotelVoucherResponse {
    public VoucherModel result;
    public String status;
    public String message;
}
