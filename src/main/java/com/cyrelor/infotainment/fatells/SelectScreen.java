/*
 * Lists the stored profiles as a single-choice group and, when Next fires, sends the chosen
 * profile on according to the action code given to the constructor: to an edit screen, a delete
 * confirmation, a fortune result or a partner-selection screen. If there are no profiles, or only
 * one when matching needs two, a message replaces the list and Next only goes back. For deletion,
 * commandNextAction records the selected index before showing the dialog, and dialogAction reads
 * it afterwards to delete by name.
 */
package com.cyrelor.infotainment.fatells;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Item;

public class SelectScreen extends NaviForm implements NaviListener {
	public static final int ACTION_EDITPROFILE = 1;
	public static final int ACTION_DELETEPROFILE = 2;
	public static final int ACTION_GENLUCK = 3;
	public static final int ACTION_MATCH = 4;

	/**
	 * Holds one of the ACTION_ constants; any other value gets the label "Next", and Next then
	 * does nothing.
	 */
	private int postAction;

	private ChoiceGroup profileList = null;

	private ChoiceGroup aDay = null;

	/**
	 * When true, profileList was never built, so commandNextAction must not read it and only backs
	 * out.
	 */
	private boolean profileEmpty;

	private Dialog deleteConfirm = null;

	/**
	 * Must be set by commandNextAction before the delete dialog appears, because dialogAction uses
	 * it later.
	 */
	private int selectedIndex;

	private int noProfiles = 0;

	public SelectScreen(Controller controller, int action) {
		super(controller, "Select profile", NaviForm.NORMAL);

		postAction = action;

		Vector profiles = controller.getProfileDb().getProfiles();
		noProfiles = profiles.size();
		String nextString;

		// For example, one profile with ACTION_MATCH falls into the second branch, while one
		// profile with any other action shows the list.
		if (noProfiles == 0) {
			super
					.append("No profile found! Please back to the previous screen and add a profile first.");
			nextString = "OK";
			profileEmpty = true;
		} else if (noProfiles == 1 && action == ACTION_MATCH) {
			super
					.append("Only one profile found, you need to have at least two profiles. Please back to the previous screen and add more profile first.");
			nextString = "OK";
			profileEmpty = true;
		} else {
			Item displayItem = showList(profiles);
			super.append(displayItem);
			switch (postAction) {
			case ACTION_EDITPROFILE:
				nextString = "Edit";
				break;
			case ACTION_DELETEPROFILE:
				nextString = "Delete";
				break;
			case ACTION_GENLUCK:
				nextString = "Luck";
				break;
			case ACTION_MATCH:
				nextString = "Select";
				break;
			default:
				nextString = "Next";
				break;
			}

			profileEmpty = false;
		}

		super.addNextCommand(nextString);

		// Luck with noProfiles > 0 always takes the list branch, so aDay exists whenever
		// commandNextAction reads it.
		if (postAction == ACTION_GENLUCK && noProfiles > 0) {
			aDay = new ChoiceGroup("Choose a day:", Choice.EXCLUSIVE);
			aDay.append("Today", null);
			aDay.append("Tomorrow", null);
			aDay.append("Day after tomorrow", null);
			super.append(aDay);

		}

		deleteConfirm = new Dialog(super.myController, "Confirmation",
				"Are you sure to delete this profile (This action cannot be undo)?",
				this);
		super.setNaviListener(this);
	}

	public void commandNextAction() {
		FortuneResult fResult;
		Profile aProfile, theProfile;

		if (!profileEmpty) {
			selectedIndex = profileList.getSelectedIndex();
			// The displayed name is the key for every getProfile lookup and for the delete.
			String selectedProfile = profileList.getString(selectedIndex);

			switch (postAction) {
			case ACTION_EDITPROFILE:
				theProfile = super.myController.getProfileDb().getProfile(selectedProfile);
				super.myController.forwardScreen(
						new AddProfileScreen(super.myController,
								theProfile,
								AddProfileScreen.ACTION_AMEND));
				break;
			case ACTION_DELETEPROFILE:
				super.myController.forwardScreen(deleteConfirm);
				break;
			case ACTION_GENLUCK:
				fResult = new FortuneResult(super.myController.getProfileDb().getProfile(selectedProfile),
						aDay.getSelectedIndex());
				super.myController.forwardScreen(new ResultScreen(super.myController, fResult));
				break;
			case ACTION_MATCH:
				aProfile = super.myController.getProfileDb().getProfile(selectedProfile);
				super.myController.forwardScreen(new SelectActScreen(super.myController, aProfile));
				break;
			}
		} else {
			super.myController.backScreen(true);
		}
	}

	public void commandReturnAction() {
	// Do nothing
	}

	public void dialogAction(int answer) {
		switch (answer) {
		// Only Yes deletes and goes back; any other answer leaves this screen unchanged.
		case Dialog.YES:
			super.myController.getProfileDb().deleteProfile(
					profileList.getString(selectedIndex));
			super.myController.backScreen(true);
			break;
		}
	}

	private Item showList(Vector profiles) {
		Profile aProfile = null;
		profileList = new ChoiceGroup("Choose a profile", Choice.EXCLUSIVE);

		for (int i = 0; i < noProfiles; i++) {
			aProfile = (Profile) profiles.elementAt(i);
			try {
				// If append throws, that profile is logged and left out, so list positions may
				// differ from the vector's; lookups go by name, so they still match.
				profileList.append(aProfile.getName(), Profile
						.renderFace(aProfile.getFace()));
			} catch (Exception ioe) {
				System.err.println(ioe);
			}

		}

		return profileList;
	}
}
