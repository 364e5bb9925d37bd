package oblafen.promotion;

import android.content.DialogInterface;

import com.apputils.AppActions;

import java.util.List;

final class PromotionItemClickListener implements DialogInterface.OnClickListener {

	private final List items;
	final PromotionActivity activity;
	
	PromotionItemClickListener(PromotionActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < items.size()) {
			String packageName = ((PromotionEntry) items.get(which)).packageName;
			try {
				activity.startActivity(activity.getPackageManager()
											   .getLaunchIntentForPackage(packageName));
			} catch (Exception e) {
				AppActions.openMarket(packageName, activity);
			}
		} else {
			activity.finish();
		}
	}
}
