/*
 * Lists provinces and sends a tap either to a city list or straight to login. getView binds each
 * province's sort key and name, shows a letter header where the key changes, and marks rows with a
 * tick or a to-city arrow. Each row's position goes into its tag, and onClick passes it to
 * selectProvince, which can also be called directly. The context must be a CityActivity, because
 * selectProvince casts it.
 */
package com.draneza.socialandfund.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.UserSession;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.CityListActivity;
import com.draneza.socialandfund.LoginActivity;
import com.draneza.socialandfund.bean.EntityCity;
import com.draneza.socialandfund.bean.EntityProvince;
import com.draneza.socialsecurity.R;

import java.util.List;

public class ProvinceListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Leaves context and provinces null; getCount then reports 0.
	 */
	public ProvinceListAdapter() {

	}

	public ProvinceListAdapter(Context context, List<EntityProvince> provinces) {
		this.context = context;
		this.provinces = provinces;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * The position must index into provinces. A province with cities opens CityListActivity with
	 * its name and code, then finishes CityActivity. A province without cities is saved through
	 * UserSession with a blank city name and code, then LoginActivity opens.
	 * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the target in
	 * the task.
	 */
	public void selectProvince(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();

		List<EntityCity> cities = provinces.get(selectedPosition).getCityList();
		if ((cities != null) && (cities.size() > 0)) {
			Intent intent = new Intent(context, CityListActivity.class);
			intent.putExtra("province", provinces.get(selectedPosition)
					.getProvinceName());
			intent.putExtra("provinceCode", provinces.get(selectedPosition)
					.getProvinceCode());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			((CityActivity) context).finish();
		} else {
			// Blank city values replace any city saved earlier, so the stored area is the province
			// alone.
			session.saveProvinceName(((CityActivity) context), provinces.get(
					selectedPosition).getProvinceName());
			session.saveProvinceCode(((CityActivity) context), provinces.get(
					selectedPosition).getProvinceCode());
			session.saveCityName(((CityActivity) context), "");
			session.saveCityCode(((CityActivity) context), "");

			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("province", provinces.get(selectedPosition)
					.getProvinceName());
			intent.putExtra("provinceCode", provinces.get(selectedPosition)
					.getProvinceCode());
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		}
	}

	public int getCount() {
		return provinces == null ? 0 : provinces.size();
	}

	public Object getItem(int position) {
		return provinces == null ? null : provinces.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder holder = null;
		// Only new rows inflate the layout and look up views; recycled rows reuse the holder in
		// their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_item, null);
			holder = new ProvinceViewHolder();
			holder.letterLayout = (LinearLayout) convertView
					.findViewById(R.id.lltLetter);
			holder.cityLayout = (RelativeLayout) convertView
					.findViewById(R.id.rltCity);
			holder.letterView = (TextView) convertView
					.findViewById(R.id.tvLetter);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvCity);
			holder.selectedIcon = (ImageView) convertView
					.findViewById(R.id.ivSelected);
			holder.toCityIcon = (ImageView) convertView
					.findViewById(R.id.ivTocity);
			holder.moreLayout = (LinearLayout) convertView
					.findViewById(R.id.lltmore);
			holder.moreIcon = (ImageView) convertView
					.findViewById(R.id.imgMore);
			holder.moreText = (TextView) convertView.findViewById(R.id.tvmore);

			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}

		EntityProvince province = provinces.get(position);
		if (province != null) {
			holder.letterView.setText(province.getSortKey());
			holder.nameView.setText(province.getProvinceName());

			// The header shows on the first row and wherever the sort key does not end with the
			// previous row's key; keys A, A, B give header, no header, header.
			if (position == 0)
				holder.letterLayout.setVisibility(View.VISIBLE);
			else if (province.getSortKey().endsWith(
					provinces.get(position - 1).getSortKey())) {
				holder.letterLayout.setVisibility(View.GONE);
			} else {
				holder.letterLayout.setVisibility(View.VISIBLE);
			}

			// The position tag tells onClick which province a reused row currently shows.
			holder.cityLayout.setTag(position);
			holder.cityLayout.setOnClickListener(this);

			
			SharedPreferences sp = context.getSharedPreferences("areainfo",
					Activity.MODE_PRIVATE);
			// Read on every bind, so a selection saved elsewhere appears the next time the rows
			// are drawn.
			String oldProvince = sp.getString(session.getUserId() + AreaHolder.selectedCode
					+ UserSession.PROVINCE_NAME_KEY, "");

			// The tick shows only for a province without cities whose name equals the province name
			// saved in "areainfo" for this user and service. Provinces with cities show the arrow instead.
			if ((province.getCityList() == null)
					|| (province.getCityList().size() <= 0)) {
				if (oldProvince.equals(province.getProvinceName())) {
					holder.selectedIcon.setVisibility(View.VISIBLE);
					holder.toCityIcon.setVisibility(View.GONE);
				} else {
					holder.selectedIcon.setVisibility(View.GONE);
					holder.toCityIcon.setVisibility(View.GONE);
				}
			} else {
				holder.selectedIcon.setVisibility(View.GONE);
				holder.toCityIcon.setVisibility(View.VISIBLE);
			}

		}

		// Unlike the city list, the last row here shows both the more layout and the more icon;
		// with 34 provinces, only position 33 does.
		if (position == provinces.size() - 1) {
			holder.moreLayout.setVisibility(View.VISIBLE);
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
			int currentPosition = (Integer) v.getTag();
			selectProvince(currentPosition);
			break;
		}
	}

	private Context context;
	private UserSession session = new UserSession();

	private int selectedPosition;
	private List<EntityProvince> provinces;

}
