package oblafen.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import jalravia.lockscreen.StringIds;

import java.util.List;

public class PromotionActivity extends Activity {

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// quit prompt listing the promoted apps
		case 40928:
			List promotions = PromotionLoader.loadPromotions("quit", this);
			if (promotions == null || promotions.isEmpty()) {
				dialog = null;
			} else {
				String[] items = new String[promotions.size() + 1];
				for (int i = 0; i < promotions.size(); i++) {
					items[i] = ((PromotionEntry) promotions.get(i)).name;
				}
				items[promotions.size()] = "Quit";
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(StringIds.app_name)
					   .setItems(items,
							new PromotionItemClickListener(this, promotions));
				dialog = builder.create();
			}
			break;
		default:
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	@Override
	public void onBackPressed() {
		if (!showDialog(40928, null)) {
			super.onBackPressed();
		}
	}
}
