package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelrorex.pakvswi.R;

import java.util.List;

/**
 * List rows with a playlist item's four name fields and its image.
 */
public class PlaylistAdapter extends ArrayAdapter<PlaylistItem> {

	public PlaylistAdapter(Context context, List<PlaylistItem> items) {
		super(context, R.layout.list_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
		}
		PlaylistItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.name1)).setText(item.getName1());
		((TextView) convertView.findViewById(R.id.name2)).setText(item.getName2());
		((TextView) convertView.findViewById(R.id.name3)).setText(item.getName3());
		((TextView) convertView.findViewById(R.id.name4)).setText(item.getName4());
		CategoryGridAdapter.loadImage(convertView.findViewById(R.id.image), item.getImgurl());
		return convertView;
	}
}
