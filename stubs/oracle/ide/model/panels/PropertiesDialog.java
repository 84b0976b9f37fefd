/*
 * Stand-in for the IDE's properties dialog of an application: a modal dialog with a list of pages.
 * Its one page, the deployment settings, shows the "Migrate users and groups" check box of the
 * workspace's security deployment settings; OK writes the choice to the workspace's settings file.
 */
package oracle.ide.model.panels;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.SecurityDeploymentSettings;
import oracle.jdevimpl.J2EEExtensionResource;

public class PropertiesDialog {
    private final String _name;

    private PropertiesDialog(String name) {
        _name = name;
    }

    /** @param name the kind of object whose properties the dialog shows, such as "Application" */
    public static PropertiesDialog getInstance(String name) {
        return new PropertiesDialog(name);
    }

    /**
     * Shows the workspace's properties, opened on the page whose label is path[0], and waits until
     * the dialog is closed. Returns whether OK was pressed.
     */
    public boolean showDialog(Context context, Component parent, Workspace workspace, String[] path) {
        SecurityDeploymentSettings settings = SecurityDeploymentSettings.getInstance(workspace);
        JCheckBox migrate = new JCheckBox("Migrate users and groups", settings.getMigrateUsersAndGroupsFlag());
        migrate.setName("migrateUsersAndGroups");
        JPanel deployment = new JPanel(new BorderLayout());
        deployment.setBorder(BorderFactory.createTitledBorder("Security"));
        deployment.add(migrate, BorderLayout.NORTH);

        String deploymentLabel = J2EEExtensionResource.get("DEPLOYMENT_SETTINGS");
        CardLayout cards = new CardLayout();
        JPanel pages = new JPanel(cards);
        pages.add(deployment, deploymentLabel);
        JList<String> pageList = new JList<>(new String[] { deploymentLabel });
        pageList.addListSelectionListener(e -> cards.show(pages, pageList.getSelectedValue()));
        pageList.setSelectedValue(path != null && path.length > 0 ? path[0] : null, true);
        if (pageList.isSelectionEmpty())
            pageList.setSelectedIndex(0);

        Window owner = parent == null || parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent);
        JDialog dialog = new JDialog(owner, _name + " Properties - " + workspace.getShortLabel(),
                                     Dialog.ModalityType.APPLICATION_MODAL);
        boolean[] accepted = { false };
        JButton ok = new JButton("OK");
        ok.setName("ok");
        ok.addActionListener(e -> {
            settings.setMigrateUsersAndGroupsFlag(migrate.isSelected());
            Ide.log("Deployment settings of " + workspace.getShortLabel() + ": migrate users and groups "
                    + (migrate.isSelected() ? "on" : "off"));
            accepted[0] = true;
            dialog.dispose();
        });
        JButton cancel = new JButton("Cancel");
        cancel.setName("cancel");
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        dialog.getRootPane().setDefaultButton(ok);
        dialog.add(new JScrollPane(pageList), BorderLayout.WEST);
        dialog.add(pages, BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.setSize(520, 320);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        return accepted[0];
    }
}
