/*
 * Carries one passenger type row: a type code, its display name, an info text and the criteria
 * model, all set together by the single constructor and left public so callers can change them.
 */
package app.valrafen.passengertype;

import com.cytavex.androidside.presentation.screen.home.valrafen.model.PassengerTypeCriteriaModel;

public class PassengerTypeItem {

    public String type;
    public String typeName;
    public String info;
    public PassengerTypeCriteriaModel criteriaModel;

    public PassengerTypeItem(String type, String typeName, String info, PassengerTypeCriteriaModel criteriaModel) {
        this.type = type;
        this.typeName = typeName;
        this.info = info;
        this.criteriaModel = criteriaModel;
    }
}
