/*
 * Builds the friend list for the contacts screen. It loads device contacts, asks the suggestions
 * repository for profiles that match their emails, maps those profiles to UserModel, and then
 * appends each contact whose email matched no profile. buildUseCaseObservable starts the chain,
 * and FetchAndMergeContactsFunc1 runs the fetch and merge once for each emitted contact list,
 * using the injected repository and mapper. Each result puts matched users first and unmatched
 * contacts after them.
 */
package com.alnorel.android.screens.users.find;

import android.text.TextUtils;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.model.ContactUserModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.UserModel;
import com.alnorel.android.model.entity.user.BasicUserProfile;
import com.alnorel.android.repositories.ContactsRepository;
import com.alnorel.android.repositories.ContactsSuggestionsRepository;
import com.alnorel.android.screens.UseCase;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

@PerActivity
class FindFriendsInContactsUseCase extends UseCase<List<UserModel>> {

    final ContactsSuggestionsRepository suggestionsRepository;
    final Mapper<BasicUserProfile, UserModel> userModelMapper;
    private final ContactsRepository contactsRepository;

    /**
     * One instance is reused for every contacts list; as an inner class it reads
     * suggestionsRepository and userModelMapper from this use case.
     */
    private final Func1<List<ContactUserModel>, Observable<List<UserModel>>> fetchAndMergeFunc = new FetchAndMergeContactsFunc1();

    /**
     * Each argument is checked here, so a missing dependency fails with IllegalArgumentException
     * at construction rather than later inside the stream.
     */
    FindFriendsInContactsUseCase(ContactsSuggestionsRepository suggestionsRepository,
                                 ContactsRepository contactsRepository,
                                 Mapper<BasicUserProfile, UserModel> userModelMapper) {
        if (suggestionsRepository == null) {
            throw new IllegalArgumentException("ContactsSuggestionsRepository can't be null");
        }
        if (contactsRepository == null) {
            throw new IllegalArgumentException("ContactsRepository can't be null");
        }
        if (userModelMapper == null) {
            throw new IllegalArgumentException("UserModelMapper can't be null");
        }
        this.suggestionsRepository = suggestionsRepository;
        this.contactsRepository = contactsRepository;
        this.userModelMapper = userModelMapper;
    }

    @Override
    protected Observable<List<UserModel>> buildUseCaseObservable() {
        // flatMap runs the fetch and merge for each contacts list emitted, so each emission yields
        // its own merged list.
        return contactsRepository.getContacts().flatMap(fetchAndMergeFunc);
    }

    /**
     * Fetches suggestions for the contacts' identifiers and merges them with the contacts
     */
    class FetchAndMergeContactsFunc1 implements Func1<List<ContactUserModel>, Observable<List<UserModel>>> {

        @Override
        public Observable<List<UserModel>> call(final List<ContactUserModel> contacts) {
            // Collects every contact's email with toList so suggestions are requested in one call;
            // an empty contacts list still yields one empty request list.
            return Observable.from(contacts)
                    .map(new Func1<ContactUserModel, String>() {
                        @Override
                        public String call(ContactUserModel contactUserModel) {
                            return contactUserModel.getEmail();
                        }
                    })
                    .toList()
                    .flatMap(new Func1<List<String>, Observable<List<BasicUserProfile>>>() {
                        @Override
                        public Observable<List<BasicUserProfile>> call(List<String> list) {
                            return suggestionsRepository.getSuggestions(list);
                        }
                    })
                    .map(new Func1<List<BasicUserProfile>, List<UserModel>>() {
                        @Override
                        public List<UserModel> call(List<BasicUserProfile> users) {
                            return userModelMapper.transform(users);
                        }
                    })
                    .map(new Func1<List<UserModel>, List<UserModel>>() {
                        @Override
                        public List<UserModel> call(List<UserModel> userModels) {
                            // Drops each contact whose email equals a suggested user's email;
                            // TextUtils.equals also treats two null emails as equal. Example:
                            // contacts a, b, c with suggestions for a and c give userModels [A,
                            // C]; a and c are removed, b remains, and the result is [A, C, b].
                            Iterator<ContactUserModel> iterator = contacts.iterator();
                            while (iterator.hasNext()) {
                                ContactUserModel contact = iterator.next();
                                for (int i = 0; i < userModels.size(); ++i) {
                                    if (TextUtils.equals(userModels.get(i).getEmail(), contact.getEmail())) {
                                        // Edits the captured contacts list in place, so that list
                                        // must support removal; break stops at the first match.
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }
                            // Compiles because ContactUserModel is a UserModel; the mapper's list
                            // must accept addAll, and that same list is returned.
                            userModels.addAll(contacts);
                            return userModels;
                        }
                    });
        }
    }
}
