/*
 * Pairs a component with the GridBagConstraints built from its eleven placement values, and fills
 * a container from an array of such pairs.
 */
package com.prinonex.remote.admin;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * A component with the GridBagConstraints it is laid out with.
 */
public class GridBagComponent {

	/**
	 * Insets of 2 above and below and 5 on each side; irc widens the right gap to 15.
	 */
	public static final Insets ir = new Insets(2, 5, 2, 5);
	public static final Insets irc = new Insets(2, 5, 2, 15);

	private Component component;
	private GridBagConstraints constraints;

	public GridBagComponent(Component component, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
			int anchor, int fill, Insets insets, int ipadx, int ipady) {
		this.component = component;
		constraints = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
	}

	/**
	 * Replaces any layout the container had and adds the components in array order, which fixes
	 * their child indexes.
	 */
	public static void layoutContainer(Container container, GridBagComponent[] components) {
		container.setLayout(new GridBagLayout());
		for (int i = 0; i < components.length; i++) {
			container.add(components[i].component, components[i].constraints);
		}
	}
}
