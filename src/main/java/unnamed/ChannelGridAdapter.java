package unnamed;

import android.content.Context;

import java.util.List;

/**
 * ChannelsActivity's grid: the same cells as the category grid.
 */
public class ChannelGridAdapter extends CategoryGridAdapter {

	public ChannelGridAdapter(Context context, List<ChannelItem> items) {
		super(context, items);
	}
}
