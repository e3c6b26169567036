package my.com.elnefen.SSMobileGarnoVio.integration.internal.service.dao;

import java.util.List;

import my.com.elnefen.SSMobileUtilEngine.parser.annotations.GsonExclusionDeserializer;

/**
 * Request model carrying a list of setting items.
 * <p>
 * The {@link GsonExclusionDeserializer} annotation excludes the item list
 * from response parsing.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class ItemsRequest extends BaseRequest {
	/** Collection of setting items. */
	@GsonExclusionDeserializer
	List<SettingItem> items;

	/** @return list of setting items. */
	public List<SettingItem> getItems() {
		// Excluded from deserialization, so this is null unless setItems was called.
		return items;
	}

	/**
	 * Sets the collection of setting items.
	 * @param items list of setting items.
	 */
	public void setItems(List<SettingItem> items) {
		// Keeps the caller's list itself, so later edits to that list change this request.
		this.items = items;
	}
}
