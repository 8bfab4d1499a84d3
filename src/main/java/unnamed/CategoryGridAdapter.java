package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorex.pakvswi.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Grid cells with each item's name and image. Also serves ChannelsActivity's grid.
 */
public class CategoryGridAdapter extends ArrayAdapter<ChannelItem> {

	public CategoryGridAdapter(Context context, List<ChannelItem> items) {
		super(context, R.layout.grid_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
		}
		ChannelItem item = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		loadImage(convertView.findViewById(R.id.image), item.getImg());
		return convertView;
	}

	/**
	 * Shows ic_launcher, then the image at url once a background thread has loaded it. A recycled
	 * view that has moved on to another url keeps its new image.
	 */
	static void loadImage(final ImageView view, final String url) {
		view.setImageResource(R.drawable.ic_launcher);
		view.setTag(url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap == null) {
						return;
					}
					view.post(new Runnable() {
						@Override
						public void run() {
							if (url.equals(view.getTag())) {
								view.setImageBitmap(bitmap);
							}
						}
					});
				} catch (IOException e) {
					// Keeps ic_launcher.
				}
			}
		}).start();
	}
}
