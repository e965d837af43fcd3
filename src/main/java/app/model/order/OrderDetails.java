/*
 * Plain data holder for one order's details: codes, cities, airports, firms, dates, price,
 * passenger count and status strings. It has no logic. Boxed fields such as price and
 * insuranceBought may be null, while isDomestic and isOneWay default to false.
 */
package app.model.order;

import java.util.Date;

public class OrderDetails {

    public String orderCode;
    public String returnAirline;
    public Date returnDateTime;
    public Double price;
    public Date departureDateTime;
    public Integer numberOfPassenger;
    public String travelClass;
    public String arrivalCity;
    public String departureCity;
    public String firm;
    public String departureFirm;
    public String returnFirm;
    public Boolean insuranceBought;
    public Boolean insuranceAdded;
    public String posStatus;
    public String orderStatus;
    public String originAirportName;
    public String destinationAirportName;
    public String returnClassName;
    public boolean isDomestic;
    public String transferCount;
    public boolean isOneWay;

}
