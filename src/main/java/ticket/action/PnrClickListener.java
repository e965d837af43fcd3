/*
 * Single-method callback that receives a pnrNo string.
 */
package ticket.action;

public interface PnrClickListener {

    void onClick(String pnrNo);
}
