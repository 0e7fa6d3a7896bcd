/*
 * Applies a confirmed like on the UI thread. It marks the content liked, raises the shown count by
 * one, adds starId to the saved lovelist preference and switches the icon.
 */
package koc.closet.phone;

import koc.common.utils.StringUtils;

class LoveUpdateTask implements Runnable {

	final LoveTask task;

	private final String text;

	LoveUpdateTask(LoveTask task, String text) {
		this.task = task;
		this.text = text;
	}

	@Override
	public void run() {
		task.listener.activity.liked = true;

		int likeCount = StringUtils.parseIntOrDefault(
				task.listener.activity.likeCount.getText(), 0);
		task.listener.activity.likeCount
				.setText(String.valueOf(likeCount + 1));
		// The list is comma-joined: for starId 42, "" becomes "42" and "7" becomes "7,42".
		task.listener.activity.prefs6
				.edit()
				.putString(
						"lovelist",
						new StringBuilder()
								.append(text)
								.append(text.length() == 0 ? "" : ",")
								.append(String
										.valueOf(task.listener.activity.starId))
								.toString()).commit();
		task.listener.activity.likeIcon.setImageResource(2130837673);
	}

}
