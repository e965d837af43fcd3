/*
 * Int codes 0, 1 and 2 for create, update and delete.
 */
package g.m.a.f.l.billinginfo.listener;

public class BillingInfoActionType {
  public static int ACTION_TYPE_CREATE = 0;
  public static int ACTION_TYPE_UPDATE = 1;
  public static int ACTION_TYPE_DELETE = 2;
}
