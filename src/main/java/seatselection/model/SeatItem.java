/*
 * One row of the seat map: the cells drawn in it and the view type that picks its layout in
 * SeatAdapter.
 */
package seatselection.model;

import com.cytavex.androidside.domain.entity.GaldaVikDetailsCell;

import java.util.List;

public class SeatItem {
    public List<GaldaVikDetailsCell> galdaVikDetailsCells;
    public int seatViewType;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public GaldaVikDetailsCell selectedCell;

    public SeatItem(int seatViewType,List<GaldaVikDetailsCell> galdaVikDetailsCell) {
        this.seatViewType = seatViewType;
        this.galdaVikDetailsCells = galdaVikDetailsCell;
    }

}
