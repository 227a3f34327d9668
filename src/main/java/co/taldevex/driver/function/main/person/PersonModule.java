/*
 * Gives the person component its View, the fragment passed at construction, and exposes
 * PersonModel as the Model.
 */
package co.taldevex.driver.function.main.person;

public class PersonModule {

    private PersonContract.View view2;

    PersonModule(PersonContract.View view) {
        this.view2 = view;
    }

    PersonContract.Model provideModel(PersonModel personModel){
        return personModel;
    }

    PersonContract.View provideView(){
        return view2;
    }
}
