/*
 * Models a recipe with its ingredients, steps and an optional note, and builds each of these from
 * the current row of a database Cursor. Every fromCursor walks the row's columns by name, copies
 * the columns it knows as strings and ignores the rest, so a missing column leaves its field null.
 * Recipe.fromCursor fills only the top-level fields; ingredients, steps and the note must be
 * attached separately through addIngredient, addStep and setNote. Page URLs are built from a fixed
 * base plus the id.
 */
package com.valbezo.xoilac;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class Recipe {

    public static final String RECIPE_BASE_URL = "http://recipe-app.com/recipe/";

    private String recipeId;
    private String title;
    private String description;
    private String photo;
    private String prepTime;
    private Note note;

    /**
     * Never null and starts empty. getIngredients returns this same list, so changes a caller
     * makes to it change the recipe.
     */
    private List<Ingredient> ingredients = new ArrayList<>();
    private List<Step> steps = new ArrayList<>();

    public Recipe(String recipeId){
        this.recipeId = recipeId;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecipeUrl(){
        return RECIPE_BASE_URL + recipeId;
    }

    public String getNoteUrl(){
        return RECIPE_BASE_URL + recipeId + "/note";
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrepTime() {
        return prepTime;
    }

    public void setPrepTime(String prepTime) {
        this.prepTime = prepTime;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void addIngredient(Ingredient ingredient) {
        this.ingredients.add(ingredient);
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void addStep(Step step) {
        this.steps.add(step);
    }

    public static class Ingredient {

        private String amount;
        private String description;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Reads only the cursor's current row, so the caller must first move it onto a valid row.
         * Only "amount" and "description" are copied. If a column name appears twice, the later
         * column's value wins.
         */
        public static Ingredient fromCursor(Cursor ingredientCursor) {
            Ingredient ingredient = new Ingredient();

            for(int i=0;i<ingredientCursor.getColumnCount();++i){
                String column = ingredientCursor.getColumnName(i);
                if(column.equals("amount")){
                    ingredient.setAmount(ingredientCursor.getString(i));
                } else if(column.equals("description")){
                    ingredient.setDescription(ingredientCursor.getString(i));
                }
            }

            return ingredient;
        }
    }

    public static class Step {

        private String description;
        private String photo;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        /**
         * Copies only the "photo" and "description" columns of the current row; any other column
         * is skipped.
         */
        public static Step fromCursor(Cursor stepCursor) {
            Step step = new Step();

            for(int i=0;i<stepCursor.getColumnCount();++i) {
                String column = stepCursor.getColumnName(i);
                if(column.equals("photo")){
                    step.setPhoto(stepCursor.getString(i));
                } else if(column.equals("description")){
                    step.setDescription(stepCursor.getString(i));
                }
            }
            return step;
        }
    }

    public static class Note {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Copies only the "text" column; a row without it gives a Note whose text is null.
         */
        public static Note fromCursor(Cursor cursor){
            Note note = new Note();

            for(int i=0;i<cursor.getColumnCount();++i) {
                String column = cursor.getColumnName(i);
                if(column.equals("text")){
                    note.setText(cursor.getString(i));
                }
            }
            return note;
        }
    }

    /**
     * Starts with a null id and writes "_id" straight into the field, since there is no id setter.
     * For a row without "_id", both URL getters embed the text "null", for example
     * ".../recipe/null".
     */
    public static Recipe fromCursor(Cursor cursor) {
        Recipe recipe = new Recipe(null);
        for(int i=0;i<cursor.getColumnCount();++i){

            String column = cursor.getColumnName(i);

            if(column.equals("_id")){
                recipe.recipeId = cursor.getString(i);
            } else if(column.equals("title")){
                recipe.setTitle(cursor.getString(i));
            } else if(column.equals("description")){
                recipe.setDescription(cursor.getString(i));
            } else if(column.equals("photo")){
                recipe.setPhoto(cursor.getString(i));
            } else if(column.equals("prep_time")){
                recipe.setPrepTime(cursor.getString(i));
            }
        }
        return recipe;
    }
}
