/*
 * Switches the anonymous provider on or off in the JPS config model through two radio buttons.
 * buildPage lays out the buttons and wires each one to a listener that changes _model and then
 * commits. loadContent picks the initial choice from whether _model.getAnonymous() has any entry.
 */
package oracle.jdevimpl.jps;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.jdevimpl.jps.res.SecArb;

/*
 * Page for enabling or disabling the anonymous provider.
 */
class AnonymousProviderPage extends SecurityPage {

    /**
     * The two buttons share a ButtonGroup in buildPage, so selecting one clears the other;
     * _rbNoAnon stands for an empty anonymous collection.
     */
    private JRadioButton _rbNoAnon = new JRadioButton();
    private JRadioButton _rbEnableAnon = new JRadioButton();

    AnonymousProviderPage(JpsConfigPanel jcp, Context context, JpsConfigModel model) throws IOException {
        super(context, model);
        setLayout(new VerticalFlowLayout());
        buildPage();
    }

    HeaderPanel createHeaderPage() {
        String hintText = getHintText();
        HeaderPanel headerPanel = createPageHeader(getTitle(), hintText, this, null);
        headerPanel.getHeader();
        return headerPanel;
    }

    String getTitle() {
        return SecArb.getString(SecArb.ANON_PROVIDER_PAGE_TITLE);
    }

    String getHintText() {
        return SecArb.getString(SecArb.ANON_PROVIDER_PAGE_HINT);
    }

    @Override
    String getHelpID() {
        return "f1_secjpsconfiganon_html"; // NLS-STRIP
    }

    void buildPage() {
        FieldLayoutBuilder b = builder();
        _rbNoAnon.setBorder(BORDER0505);
        _rbEnableAnon.setBorder(BORDER0505);
        ResourceUtils.resButton(_rbNoAnon, SecArb.getString(SecArb.ANON_PROVIDER_NONE));
        ResourceUtils.resButton(_rbEnableAnon, SecArb.getString(SecArb.ANON_PROVIDER_ENABLE));

        b.add(b.field().component(_rbNoAnon));
        b.add(b.field().component(_rbEnableAnon));

        ButtonGroup group = new ButtonGroup();
        group.add(_rbNoAnon);
        group.add(_rbEnableAnon);

        // These listeners react only to user clicks; setSelected in loadContent fires no
        // ActionEvent, so loading the page neither adds nor removes anything in the model.
        _rbEnableAnon.addActionListener(getAddActionListener());
        _rbNoAnon.addActionListener(getDeleteActionListener());

        b.addVerticalSpring();
    }

    void loadContent() {
        // Any entry in the anonymous collection counts as enabled; an empty collection selects the
        // none button.
        if (_model.getAnonymous().iterator().hasNext()) {
            _rbEnableAnon.setSelected(true);
        } else {
            _rbNoAnon.setSelected(true);
        }
    }

    ActionListener getAddActionListener() {
        return new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // The model is changed first and commit runs after it, on every click of
                        // the enable button.
                        _model.addAnonymousContext();
                        AnonymousProviderPage.this.commit();
                    }
                };
    }

    ActionListener getDeleteActionListener() {
        return new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Mirrors the add listener: removal on the model, then commit.
                        _model.removeAnonymousService();
                        AnonymousProviderPage.this.commit();
                    }

                };
    }
}
