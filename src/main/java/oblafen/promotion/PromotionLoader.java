package oblafen.promotion;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromotionLoader {

	public static List loadPromotions(String section, Context context) {
		List items = null;
		JSONArray promotions;
		try {
			promotions = new JSONArray(com.shared.config.ConfigStore.getString(section,
													 "promotion",
													 context));
			items = new ArrayList<PromotionEntry>(promotions.length());
			for (int i = 0; i < promotions.length(); i++) {
				JSONObject promotion = promotions.getJSONObject(i);
				PromotionEntry entry = new PromotionEntry();
				entry.name = promotion.getString("name");
				entry.packageName = promotion.getString("package");
				items.add(entry);
			}
		} catch (Exception e) {
			e.printStackTrace();
			items = null;
		}

		return items;
	}
}
