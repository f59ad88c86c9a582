/*
 * Callbacks through which FavAdapter reports a tapped row or its options button, by band id.
 */
package com.rentelin.carnaval.ui.coac.fav;

public interface FavClickListener {

    void onListClickListener(FavAdapter.FavViewHolder holder, String agrupacionId);

    void onFavItemMenuClickListener(FavAdapter.FavViewHolder holder, String agrupacionId);

}
