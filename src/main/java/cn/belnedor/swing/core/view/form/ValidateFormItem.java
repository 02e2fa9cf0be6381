/*
 * Contract for items holding Validate rules, added singly or as a list, removed, read back, plus
 * clean.
 */
package cn.belnedor.swing.core.view.form;

import java.util.List;

public interface ValidateFormItem {
    void clean();

    void addValidateForm(Validate validate);

    void removeValidateForm(Validate validate);

    List<Validate> getValidateForms();

    void addValidateForms(List<Validate> validateList);
}
