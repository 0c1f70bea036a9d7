/*
 * Lists one province's cities and turns a tap into a saved area selection. getView binds each
 * row's sort key and name and ticks the city saved in the "areainfo" preferences. Each row's
 * position travels in its tag to onClick, which saves the province and city through UserSession,
 * opens LoginActivity with the same values and finishes the city list. The context must be a
 * CityListActivity, because onClick casts it.
 */
package com.draneza.socialandfund.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.UserSession;
import com.draneza.socialandfund.CityListActivity;
import com.draneza.socialandfund.LoginActivity;
import com.draneza.socialandfund.bean.EntityCity;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialsecurity.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * province and provinceCode are saved with whichever city is chosen from this list; cities may
	 * be null, and getCount then reports 0.
	 */
	public CityListAdapter(Context context, String province,
			String provinceCode, List<EntityCity> cities) {
		this.context = context;
		this.province = province;
		this.provinceCode = provinceCode;
		this.cities = cities;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	public Object getItem(int position) {
		return cities == null ? null : cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_item, null);
			holder = new CityViewHolder();
			holder.letterLayout = (LinearLayout) convertView
					.findViewById(R.id.lltLetter);
			holder.cityLayout = (RelativeLayout) convertView
					.findViewById(R.id.rltCity);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.tvLetter);
			holder.cityNameView = (TextView) convertView
					.findViewById(R.id.tvCity);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.ivSelected);
			holder.moreLayout = (LinearLayout) convertView
					.findViewById(R.id.lltmore);
			holder.moreIcon = (ImageView) convertView
					.findViewById(R.id.imgMore);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder) convertView.getTag();
		}

		EntityCity city = cities.get(position);
		if (city != null) {
			holder.letterView.setText(city.getSortKey());
			holder.cityNameView.setText(city.getCityName());

			if (position == 0) {
				holder.letterLayout.setVisibility(View.VISIBLE);
			} else {
				if (city.getSortKey().endsWith(
						cities.get(position - 1).getSortKey())) {
					holder.letterLayout.setVisibility(View.GONE);
				} else {
					holder.letterLayout.setVisibility(View.VISIBLE);
				}
			}
			holder.letterLayout.setVisibility(View.GONE);

			// The position tag tells onClick which city a reused row currently shows.
			holder.cityLayout.setTag(position);
			holder.cityLayout.setOnClickListener(this);

			// The tick marks the city whose name equals the city name saved in "areainfo" for this
			// user and service.
			// It is read on every bind.
			SharedPreferences sp = context.getSharedPreferences("areainfo",
					Activity.MODE_PRIVATE);
			String oldCity = sp.getString(session.getUserId() + AreaHolder.selectedCode
					+ UserSession.CITY_NAME_KEY, "");
			if (oldCity.equals(city.getCityName())) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
			} else {
				holder.selectedIcon.setVisibility(View.INVISIBLE);
			}
		}

		// Only the last row shows the more icon, and every row hides the more layout; with 5
		// cities, only position 4 shows the icon.
		if (position == cities.size() - 1) {
			holder.moreLayout.setVisibility(View.GONE);
			holder.moreIcon.setVisibility(View.VISIBLE);
		} else {
			holder.moreIcon.setVisibility(View.GONE);
			holder.moreLayout.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rltCity:
			// Reads back the position that getView stored in the row's tag.
			int currentPosition = (Integer) v.getTag();
			this.selectedPosition = currentPosition;
			notifyDataSetChanged();

			// Saves the selection through UserSession before navigating, so it persists separately
			// from the intent extras.
			session.saveProvinceName(((CityListActivity) context), province);
			session.saveProvinceCode(((CityListActivity) context), provinceCode);
			session.saveCityName(((CityListActivity) context), cities.get(
					currentPosition).getCityName());
			session.saveCityCode(((CityListActivity) context), cities.get(
					currentPosition).getCityCode());

			Intent intent = new Intent(context, LoginActivity.class);
			Log.i("saf", AreaHolder.selectedCode);
			intent.putExtra("province", province);
			intent.putExtra("provinceCode", provinceCode);
			intent.putExtra("city", cities.get(currentPosition).getCityName());
			intent.putExtra("cityCode", cities.get(currentPosition)
					.getCityCode());
			// LoginActivity receives the same names and codes as extras; finishing the city list
			// means Back does not return to it.
			context.startActivity(intent);

			((CityListActivity) context).finish();
			break;
		}
	}

	private Context context;
	private UserSession session = new UserSession();
	private int selectedPosition;
	private List<EntityCity> cities;
	private String province, provinceCode;

}
