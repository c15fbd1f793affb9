package com.zalvotor.indian_non_veg_recipes.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvotor.indian_non_veg_recipes.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Grid cells for subcategory records: the name is field 1 of the "#~~#" record, URL-decoded, and
 * the icon is fetched from its URL off the main thread.
 */
public class CategoryAdapter extends BaseAdapter {

	Context context;
	ArrayList names;
	ArrayList icons;

	public CategoryAdapter(Context context, ArrayList names, ArrayList icons) {
		this.context = context;
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
		TextView nameView = (TextView) cell.findViewById(R.id.cell_name);
		String name = ((String) names.get(position)).split("#~~#")[1];
		try {
			name = URLDecoder.decode(name, "UTF-8");
		}
		catch (Exception e) {

		}
		nameView.setText(name);
		loadIcon((ImageView) cell.findViewById(R.id.cell_icon), (String) icons.get(position));
		return cell;
	}

	/**
	 * A failed fetch leaves the cell without an icon. A reused cell shows only the icon it was
	 * last asked for.
	 */
	public void loadIcon(final ImageView iconView, final String iconUrl) {
		iconView.setImageDrawable(null);
		iconView.setTag(iconUrl);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(iconUrl).openStream();
					final Bitmap icon = BitmapFactory.decodeStream(in);
					in.close();
					iconView.post(new Runnable() {
						@Override
						public void run() {
							if (iconUrl.equals(iconView.getTag())) {
								iconView.setImageBitmap(icon);
							}
						}
					});
				}
				catch (Exception e) {

				}
			}
		}).start();
	}
}
