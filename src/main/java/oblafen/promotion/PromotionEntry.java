package oblafen.promotion;

public final class PromotionEntry {

	String packageName;
	String name;
}
