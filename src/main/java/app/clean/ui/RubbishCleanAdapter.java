/*
 * Drives a two-level expandable list of cleanable items. groups holds one CleanCategory per group,
 * and childItems holds that group's CleanItem list at the same index. Group checkboxes select or
 * clear every child, and child checkboxes go through ChildClickListener to toggleChild. After each
 * change the adapter reports to the RubbishCleanActivity and redraws: for a group it passes the
 * size that changed, and for a child it passes the item. Rows are inflated fresh on each call, so
 * no reused row keeps stale listeners.
 */
package app.clean.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import model.CleanCategory;
import model.CleanItem;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class RubbishCleanAdapter extends BaseExpandableListAdapter {
	public RubbishCleanActivity activity;
	public List<CleanCategory> groups;
	/**
	 * Parallel to groups: entry i is the child list of group i. Every index-based method relies on
	 * both lists having the same length.
	 */
	public List<List<CleanItem>> childItems;
	/**
	 * Records the expanded state last drawn for group 0 only.
	 */
	public boolean groupExpanded = false;

	public RubbishCleanAdapter(RubbishCleanActivity activity, List<CleanCategory> groups, List<List<CleanItem>> childItems) {
		this.groups = groups;
		this.childItems = childItems;
		this.activity = activity;
	}

	public static void handleChildClick(RubbishCleanAdapter adapter, final CleanItem item, final CleanCategory group, final List children, final int groupPosition, final int childPosition, View view) {
		adapter.toggleChild(item, group, children, groupPosition, childPosition, view);
	}

	/**
	 * Picks the largest unit that keeps the value under 1024 and prints one decimal with pattern
	 * "#.0". For example, 1536 bytes is 1536 / 1024 = 1.5, giving "1.5KB", and 3221225472 bytes
	 * gives "3.0G". The pattern requires no integer digit, so 0 prints as ".0B".
	 */
	public static String formatSize(long size) {
		String fileSizeString = "";
		DecimalFormat df = new DecimalFormat("#.0");
		if (size < 1024) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < 1048576) {
			fileSizeString = df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			fileSizeString = df.format((double) size / 1048576) + "MB";
		} else {
			fileSizeString = df.format((double) size / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * Sums the sizes of children whose selected flag equals isChecked. The group checkbox passes
	 * the group's flag before flipping it, so the result is the size about to change: the selected
	 * children when clearing, or the unselected ones when selecting.
	 */
	public long sumSelectedSize(int groupPosition, boolean isChecked) {
		long size = 0;
		for (CleanItem item : childItems.get(groupPosition)) {
			if (isChecked) {
				if (item.selected) {
					size += item.getSize();
				}
			} else {
				if (!item.selected) {
					size += item.getSize();
				}
			}
		}
		return size;
	}

	/**
	 * Reads the expanded flags that getGroupView writes, so it reflects only groups drawn so far.
	 * An empty group list counts as all collapsed.
	 */
	public boolean allGroupsCollapsed() {
		boolean isAllGroupCollapsed = true;
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).expanded) {
				isAllGroupCollapsed = false;
				break;
			}
		}
		return isAllGroupCollapsed;
	}

	/**
	 * Deselecting a child always clears its category's flag. Selecting one sets the category flag
	 * only if every child in the list, including this item, is now selected. For example, with
	 * three children of which two are selected, selecting the third marks the category selected.
	 */
	public final void toggleChild(CleanItem item, CleanCategory category, List list, int groupPosition, int childPosition, View view) {
		boolean selectedFlag = true;

		if (item.selected) {
			category.selected = false;
			item.selected = false;
		} else {
			item.selected = true;
			Iterator iterator = list.iterator();
			while (true) {
				if (iterator.hasNext()) {
					if (!((CleanItem) iterator.next()).selected) {
						selectedFlag = false;
						break;
					}
				} else {
					break;
				}
			}
			category.selected = selectedFlag;
		}
		activity.onChildSelectionChanged(item, groupPosition, childPosition);
		notifyDataSetChanged();
	}

	public final void openAppSettings(final CleanItem item, View view) {
		final Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.setData(Uri.parse("package:" + item.getPackageName()));
		activity.startActivity(i);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the incoming convertView is discarded, so
		// listeners and checkbox state never carry over from another position.
		final View ll = (convertView = LayoutInflater.from(activity).inflate(R.layout.listview_rublish_clean, (ViewGroup) null));
		ImageView appIcon = (ImageView) ll.findViewById(R.id.app_icon);
		TextView appName = (TextView) ll.findViewById(R.id.app_name);
		TextView appSize = (TextView) ll.findViewById(R.id.app_size);
		CheckBox checkbox = (CheckBox) ll.findViewById(R.id.choice_radio);
		try {
			if (childItems.size() > 0) {
				final CleanCategory group = groups.get(groupPosition);
				final List children = childItems.get(groupPosition);
				final CleanItem item = childItems.get(groupPosition).get(childPosition);
				if (item != null) {
					appIcon.setImageDrawable(item.getIcon());
					appName.setText(item.getName());
					appSize.setText(formatSize(item.getSize()));
					if (item.selected) {
						checkbox.setChecked(true);
					} else {
						checkbox.setChecked(false);
					}

					final ChildClickListener childClickListener = new ChildClickListener(this, item, group, children, groupPosition, childPosition);
					// In groups of type 0 or 1, a row tap opens the system app-details screen for
					// the item's package. In other groups a row tap toggles selection. The
					// checkbox toggles selection in every group.
					if (group.type == 0 || group.type == 1) {
						convertView.setOnClickListener(view -> openAppSettings(item, view));
					} else {
						convertView.setOnClickListener(childClickListener);
					}

					checkbox.setOnClickListener(childClickListener);
				}
				// Tags keyed by layout resource IDs record the group and child positions so a view
				// can be mapped back to its place. Group rows store -1 as the child position.
				convertView.setTag(R.layout.rublish_group_list_item, groupPosition);
				convertView.setTag(R.layout.listview_rublish_clean, childPosition);
			}
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
			return convertView;
		}
		return convertView;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		return childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// An empty group list returns null rather than throwing.
		if (groups.size() == 0) {
			return null;
		}
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (groupPosition == 0) {
			this.groupExpanded = isExpanded;
		}
		final CleanCategory group = groups.get(groupPosition);
		final View ll = (convertView = LayoutInflater.from(activity).inflate(R.layout.rublish_group_list_item, (ViewGroup) null));
		final LinearLayout root = (LinearLayout) ll.findViewById(R.id.group_root);
		final TextView title = (TextView) ll.findViewById(R.id.rublist_group_list_item_title);
		final ImageView arrow = (ImageView) ll.findViewById(R.id.rublist_group_list_item_arrow);
		TextView size = (TextView) ll.findViewById(R.id.rublist_group_list_item_size);
		final CheckBox choice = (CheckBox) ll.findViewById(R.id.rublist_group_list_item_choice_radio);

		// 	change arrow according to the expanded state
		group.expanded = isExpanded;
		if (isExpanded) {
			arrow.setImageResource(R.mipmap.clean_icon_up);
		} else {
			arrow.setImageResource(R.mipmap.clean_icon_pull_down);
		}
		if (group.selected) {
			choice.setChecked(true);
		} else {
			choice.setChecked(false);
		}


		choice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The changed size is computed before the flag flips, because sumSelectedSize
				// depends on the old state.
				long groupSize = sumSelectedSize(groupPosition, group.selected);
				if (group.selected) {
					group.selected = false;
					deselectAllChildren(groupPosition);
				} else {
					group.selected = true;
					selectAllChildren(groupPosition);
				}
				activity.onGroupSelectionChanged(group, groupSize);
				notifyDataSetChanged();
			}
		});
		title.setText(group.title);
		size.setText(formatSize(group.size));
		convertView.setTag(R.layout.rublish_group_list_item, groupPosition);
		convertView.setTag(R.layout.listview_rublish_clean, -1);
		return convertView;
	}

	public void selectAllChildren(int groupPosition) {
		for (CleanItem item : childItems.get(groupPosition)) {
			item.selected = true;
		}
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public void deselectAllChildren(int groupPosition) {
		for (CleanItem item : childItems.get(groupPosition)) {
			item.selected = false;
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
